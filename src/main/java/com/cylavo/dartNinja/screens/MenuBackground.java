/*
 * Backdrop actor that MainMenuScreen adds first. Each draw paints the cached bg_01 bitmap at the
 * canvas origin using the inherited paint.
 */
package com.cylavo.dartNinja.screens;

import android.graphics.Canvas;

import com.cylavo.talroVel.Actor;
import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

class MenuBackground extends Actor {

	final MainMenuScreen owner;

	public MenuBackground(MainMenuScreen owner,BaseGame game) {
		super(game, ElfType.BACKGROUND);
		this.owner = owner;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_01), 0, 0,
				paint);
	}
}
