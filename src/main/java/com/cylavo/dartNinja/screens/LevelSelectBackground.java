/*
 * Chapter-select backdrop, created in ChapterSelectScreen.mergePending, that paints level_bg at
 * the canvas origin.
 */
package com.cylavo.dartNinja.screens;

import android.graphics.Canvas;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.fireBall.TextSprite;
import com.moon.yijianxiaobing.R;

/**
 * Level-select background; it also refreshes setOneStars on every draw.
 */
class LevelSelectBackground extends TextSprite {

	final ChapterSelectScreen screen;

	public LevelSelectBackground(ChapterSelectScreen screen, BaseGame game) {
		super(game, ElfType.MEDIUM_SHOT);
		this.screen = screen;

	}

	@Override
	public void draw(Canvas canvas) {
		// ChapterStatsElf writes this same field from the same count, so either sprite keeps it
		// current.
		screen.setOneStars = screen.countSetOneStars();
		canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.level_bg), 0, 0, paint);

	}
}
