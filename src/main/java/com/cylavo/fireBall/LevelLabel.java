/*
 * Draws the chapter-and-level banner: a background bitmap at fixed screen fractions, then
 * "chapter-level" text over it.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

class LevelLabel extends TextSprite {

	final IntroPanel owner;
	private LevelScene scene;

	public LevelLabel(IntroPanel owner, LevelScene game) {
		super(game, ElfType.FROEGROUND);
		this.owner = owner;
		scene = game;
	}

	@Override
	public void draw(Canvas canvas) {
	
		canvas.save();
		canvas.drawBitmap(
				BitmapCache.getBitmap(scene, R.drawable.suspend_bg),
				screenWidth * 0.03333333f, screenHeight * 0.16250000f,
				paint);
		paint.setTextSize(36 * GameConfig.textScale);

		// The level number restarts every 50 levels. For example, chapter 2 with level 54 gives 54
		// + 1 - 50 = 5, so the text is "2-5".
		canvas.drawText(scene.chapter + "-" + (scene.level + 1 - 50  * (scene.chapter - 1)),
				screenWidth * 0.4333333f, screenHeight * 0.23125f, paint);
		canvas.restore();
	
	}

}
