/*
 * Sprite for a ScrollMenuLayer that draws the light bitmap rotated 90 degrees and scaled,
 * following the layer's scroll position.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

class LightBeam extends TextSprite {

	final ScrollMenuLayer outer;
	private float x3,y3,scale;
	
	public LightBeam(ScrollMenuLayer scrollMenuLayer, BaseGame game, float x, float y) {
		super(game, ElfType.MEDIUM_SHOT);
		this.outer = scrollMenuLayer;
		x3 = x;
		y3= y;
		scale = 0.78175896f;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.clipRect(new Rect(0,120,screenWidth,screenHeight));
		// The pivot moves with outer.scrollOffset times outer.scale, so the beam tracks the
		// scrolled menu, and the clip keeps it below y 120.
		canvas.rotate(90f, x3+screenWidth/2, y3+outer.scrollOffset*outer.scale);
		canvas.scale(scale, scale);
		// Coordinates are divided by scale because canvas.scale shrinks everything drawn after it.
		canvas.drawBitmap(BitmapCache.getBitmap(this.game, R.drawable.light), (x3+screenWidth/2)/scale -17, (y3+outer.scrollOffset*outer.scale-240)/scale, 
				paint);
		canvas.restore();
	}
}
