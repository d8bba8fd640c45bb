/*
 * Draws the settings menu backing bitmap in the MEDIUM_SHOT layer. Its top-left corner is at 7/80
 * of the screen width and 27/160 of the height.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

//选项菜单的背景框
class OptionBackdrop extends TextSprite
{
	final SettingsMenu owner;

	public OptionBackdrop(SettingsMenu owner, BaseGame game)
	{
		super(game, ElfType.MEDIUM_SHOT);
		this.owner = owner;
	}

	@Override
	/**
	 * 画出选项菜单的底板
	 */
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.option_diban), 7.0f / 80 * screenWidth, 27.0f / 160 * screenHeight, paint);
	}
}
