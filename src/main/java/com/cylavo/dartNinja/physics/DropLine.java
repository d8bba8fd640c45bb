/*
 * Animates one short falling piece of an owner SlashLevel's line. It starts at a point along that
 * line, drops faster each frame while drifting and spinning, and turns invalid once its alpha
 * count falls below zero.
 */
package com.cylavo.dartNinja.physics;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.fireBall.LevelScene;
import com.cylavo.fireBall.TextSprite;
import com.moon.yijianxiaobing.R;

class DropLine extends TextSprite
{
    final SlashLevel owner;
    private int index;
    private int age;
    private float posX;
    private float posY;
    private float driftX;
    private float offsetY;
    private int alpha = 255;

    public DropLine(SlashLevel owner, LevelScene game, int index, int offseti)
    {
        super(game, ElfType.LAYER_2);
        this.owner = owner;
        this.index = index;
        this.age = 0;
        // Placed (index + 0.5)*22 + offseti units along the line, each unit being the line's span
        // divided by owner.segmentCount; index 0 with offseti 0 gives 11 units.
        this.posX = (float)(owner.startX + ((owner.endX - owner.startX)/owner.segmentCount)*((index + 0.5f)*22 + offseti));
        this.posY = (float)(owner.startY + ((owner.endY - owner.startY)/owner.segmentCount)*((index + 0.5f)*22 + offseti));
        // A random sideways drift in [-5, 5) also sets the spin rate, and offsetY in [0, 20)
        // staggers the drop.
        this.driftX = (float)Math.random()*10 - 5;
        this.offsetY = (float)Math.random()*20;
    }

    @Override
    public void draw(Canvas c)
    {
        age++;
        // fade out faster as the piece keeps falling
        if(age > 13) this.alpha -= this.age;
        c.save();
        // Integer drop of age*age/2: age 4 falls 8 and age 10 falls 50.
        c.translate(driftX, age*age/2 + offsetY);
        c.rotate(owner.angle + age*driftX, posX, posY);
        RectF rect = new RectF(posX - 1.5f, this.posY - 11, (this.posX + 1.5f), this.posY + 11);
        // Clips to a 3 by 22 strip around the point, so only that slice of the line bitmap shows.
        c.clipRect(rect);
        c.drawBitmap(BitmapCache.getBitmap(game, R.drawable.line), posX - 1.5f, posY - 11, paint);

        c.restore();
    }

    @Override
    public boolean isValid()
    {
        // Alpha falls by 14, 15 and so on from age 14; after age 25 it is 21, and age 26 takes it
        // to -5, so the piece lasts 26 frames.
        return this.alpha >= 0;
    }
}
