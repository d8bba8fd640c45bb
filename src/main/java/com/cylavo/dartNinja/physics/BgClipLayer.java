/*
 * Paints the current level's background bitmap through clip regions taken from an owner FadeTrail.
 * While owner.tick is below 6, the region is an outline around the trail's shape bounds. From tick
 * 3 on, it is the trail's shape moved by a transform that alternates with each tick, so ticks 3 to
 * 5 draw both regions. The dart's current ball is cut out of both regions. The layer stays valid
 * while owner.life is not negative.
 */
package com.cylavo.dartNinja.physics;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Region;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.fireBall.LevelScene;
import com.cylavo.fireBall.TextSprite;
import com.moon.yijianxiaobing.R;

class BgClipLayer extends TextSprite
{
    /**
     * Trail whose tick, life, shape, line and rotation fields drive every frame; this class reads
     * them on each draw and never writes them.
     */
    final FadeTrail owner;
    private LevelScene scene;

    public BgClipLayer(FadeTrail owner, LevelScene game)
    {
        super(game, ElfType.BACKGROUND);
        this.owner = owner;
        scene = game;
    }
    
    @Override
    public boolean isValid()
    {
        // Removal follows the owner: once owner.life drops below zero, this layer reports invalid
        // too.
        return owner.life >= 0;
    }

    @Override
    public void draw(Canvas c)
    {
      if(owner.tick < 6)
    	{
	        // Each pass saves and restores, so its clips don't carry into the other pass or into
	        // the next frame.
	        c.save();
	        // Outline thickness scales with the trail: a length of 50 gives (int)(50*0.2) = 10.
	        c.clipPath(scene.createOutline(owner.shape.bounds, (int)(owner.length*0.2f)).toPath());
	        c.clipRect(scene.physicsWorld.dart.currentBall.bounds, Region.Op.DIFFERENCE);
	        // One of seven bitmaps is chosen by scene.level/10, so levels 0 to 9 give 0 and levels
	        // 10 to 19 give 1; for a quotient above 6, nothing is painted.
	        if(scene.level/10 == 0)
		    	c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_0111), 0, 0, paint);
			else if(scene.level/10 == 1)
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_1121_2), 0, 0, paint);
			else if(scene.level/10 == 2)
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_2131), 0, 0, paint);
			else if(scene.level/10 == 3)
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_3141), 0, 0, paint);
			else if(scene.level/10 == 4)
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_4150), 0, 0, paint);
			else if(scene.level/10 == 5)
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_5160), 0, 0, paint);
			else if(scene.level/10 == 6)
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_6170), 0, 0, paint);
	        c.restore();
    	}
        if(owner.tick > 2)
        {
        	c.save();
        	// Forces full opacity for this pass, whatever alpha the paint was left with.
        	paint.setAlpha(255);
	        // Copies the shape's path, so the transform below leaves owner.shape unchanged.
	        Path p = new Path(owner.shape.toPath());
        	Matrix matrix = new Matrix();
        	// Odd ticks use drawRotation with drawX as the vertical shift, and even ticks use
        	// prevRotation with drawY; the horizontal shift is the line's x span times
        	// sqrt(speedFactor), so a span of 40 and a speedFactor of 4 give 80.
        	if(owner.tick%2 == 1)
        	{
        		matrix.postRotate(owner.drawRotation, owner.pivotX, owner.pivotY);       	
		        matrix.postTranslate((float) ((owner.line.end.x-owner.line.start.x)*Math.sqrt(owner.speedFactor)),owner.drawX);   	
        	}
        	else
        	{
        		matrix.postRotate(owner.prevRotation, owner.pivotX, owner.pivotY);       	
		        matrix.postTranslate((float) ((owner.line.end.x-owner.line.start.x)*Math.sqrt(owner.speedFactor)),owner.drawY);   	
        	}
	        p.transform(matrix);
	        c.clipPath(p);
	        // The ball is removed here as its own path, whereas the first pass removes only its
	        // bounding rectangle.
	        c.clipPath(owner.scene.dart.currentBall.toPath(), Region.Op.DIFFERENCE);
	        if(scene.level/10 == 0)
		    	c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_0111), 0, 0, paint);
			else if(scene.level/10 == 1)
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_1121_2), 0, 0, paint);
			else if(scene.level/10 == 2)
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_2131), 0, 0, paint);
			else if(scene.level/10 == 3)
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_3141), 0, 0, paint);
			else if(scene.level/10 == 4)
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_4150), 0, 0, paint);
			else if(scene.level/10 == 5)
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_5160), 0, 0, paint);
			else if(scene.level/10 == 6)
				c.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_6170), 0, 0, paint);
			c.restore();
        }
    }
}
