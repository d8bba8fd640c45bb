/*
 * Backdrop for MenuScreen that paints the cached bg_1121 bitmap at the canvas origin on each draw.
 * This is the same image that StageBackground and ChapterBackground's default use.
 */
package com.cylavo.dartNinja.screens;

import android.graphics.Canvas;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.fireBall.TextSprite;
import com.moon.yijianxiaobing.R;

class MenuScreenBackground extends TextSprite {

	final MenuScreen owner;

	public MenuScreenBackground(MenuScreen owner,BaseGame game) {
		super(game, ElfType.BACKGROUND);
		this.owner = owner;
		
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_1121), 0, 0, paint);
	}
}
