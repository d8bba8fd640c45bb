/*
 * Sprite held by a StageLayer that draws the help background bitmap at a fixed offset of about
 * 3.3% of the screen width and 7.5% of its height.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

class HelpBackground extends TextSprite {
	final StageLayer outer;
	public HelpBackground(StageLayer stageLayer,BaseGame baseGame) {
		super(baseGame, ElfType.MEDIUM_SHOT);
		this.outer = stageLayer;
	}
	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(BitmapCache.getBitmap(this.game, R.drawable.help_bg),0.03333333f*screenWidth, 0.075f*screenHeight, paint);
	}

}
