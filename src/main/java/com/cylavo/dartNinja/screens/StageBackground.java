/*
 * Sprite that paints the cached bg_1121 bitmap at the canvas origin. Unlike the other backdrops,
 * it is created with ElfType.MEDIUM_SHOT rather than BACKGROUND.
 */
package com.cylavo.dartNinja.screens;

import android.graphics.Canvas;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.fireBall.TextSprite;
import com.moon.yijianxiaobing.R;

class StageBackground extends TextSprite {

	public StageBackground(BaseGame game) {
		super(game, ElfType.MEDIUM_SHOT);
		
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_1121), 0, 0, paint);
	}
}
