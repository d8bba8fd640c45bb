/*
 * Draws one full-screen background bitmap, chosen by the level's tens digit. The drawing is
 * clipped to the region from scene's computeClip, with the currentBall path cut out of it. isValid
 * turns false once scene's frameIndex reaches 8.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.graphics.Region;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

/**
 * Draws the background picture of the current level group.
 * 
 */

class SparkUpdater extends TextSprite {
	final SparkSprite scene;
	private LevelScene game;

	public SparkUpdater(SparkSprite sprite, LevelScene levelScene) {
		super(levelScene, ElfType.BACKGROUND);
		scene = sprite;
		game = levelScene;
	}

	@Override
	public void draw(Canvas canvas) {
		// Saving first lets the restore at the end undo both clips, so later drawing on this
		// canvas is not clipped.
		canvas.save();
		// draw only inside the sprite's clip and outside the world's border
		canvas.clipPath(scene.computeClip().toPath());
		canvas.clipPath(game.physicsWorld.dart.currentBall.toPath(), Region.Op.DIFFERENCE);
		// Integer division picks the group: level 23 gives 2 and draws bg_2131. A level of 70 or
		// more matches no branch and leaves the area undrawn.
		if (game.level / 10 == 0) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.bg_0111), 0, 0, paint);
		} else if (game.level / 10 == 1) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.bg_1121_2), 0, 0, paint);
		} else if (game.level / 10 == 2) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.bg_2131), 0, 0, paint);
		} else if (game.level / 10 == 3) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.bg_3141), 0, 0, paint);
		} else if (game.level / 10 == 4) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.bg_4150), 0, 0, paint);
		} else if (game.level / 10 == 5) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.bg_5160), 0, 0, paint);
		} else if (game.level / 10 == 6) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.bg_6170), 0, 0, paint);
		}
		canvas.restore();
	}

	@Override
	public boolean isValid() {
		return !(scene.frameIndex == 8);
	}

}
