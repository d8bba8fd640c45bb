package com.cylavo.dartNinja.physics;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.fireBall.LevelScene;
import com.cylavo.fireBall.TextSprite;
import com.moon.yijianxiaobing.R;

/**
 * One leftover piece of the cut line, shorter than a full piece, that tumbles and falls after a
 * failed level.
 */
class FallingLine extends TextSprite {
	
	final SlashLevel level;
	private int alpha = 255;
	private int age = 0;
	private float length, centerX, centerY, wobble, drift;
	
	public FallingLine(SlashLevel slashLevel, LevelScene host, int index, int lineLength) {
		super(host, ElfType.LAYER_2);
		level = slashLevel;
		length = lineLength;
		// Sits lineLength/2 units along the cut line from its start, scaled by the line's
		// direction over segmentCount.
		centerX = level.startX + (((level.endX - level.startX) / level.segmentCount) * ((float) lineLength / 2));
		centerY = level.startY + (((level.endY - level.startY) / level.segmentCount) * ((float) lineLength / 2));
		wobble = (float) Math.random() * 10f - 5f;
		drift = (float) Math.random() * 20f;
	}
	
	@Override
	public void draw(Canvas canvas) {
		age++;
		// Fading starts after 13 frames. alpha drops by the growing age, so the piece becomes
		// invalid within a few more frames. alpha only decides validity; paint alpha is not set
		// here.
		if (age > 13) {
			alpha -= age;
		}
		canvas.save();
		// Falls by age squared over 2, which is constant acceleration, plus a random offset.
		canvas.translate(wobble, (age * age / 2) + drift);
		canvas.rotate(level.angle + (age * wobble), centerX, centerY);
		canvas.clipRect(new RectF(centerX - 1.5f, centerY - length / 2, centerX + 1.5f, centerY + length / 2));
		canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.line), centerX - 1.5f, centerY - length / 2, paint);
		canvas.restore();
	}
	
	@Override
	public boolean isValid() {
		return (alpha >= 0);
	}

}
