/*
 * Backdrop actor that LevelPageScreen adds in mergePending. Each draw paints the cached select_bg
 * bitmap at the canvas origin with the inherited paint.
 */
package com.cylavo.dartNinja.screens;

import android.graphics.Canvas;

import com.cylavo.talroVel.Actor;
import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

class LevelPageBackground extends Actor {

	final LevelPageScreen screen;

	public LevelPageBackground(LevelPageScreen input,BaseGame game) {
		super(game, ElfType.BACKGROUND);
		screen = input;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(BitmapCache.getBitmap(game,R.drawable.select_bg), 0, 0, paint);
	}
}
