/*
 * Draws the current level's background image, but only inside the blast rectangle of one
 * ExplosionEffect and outside the current ball's outline, so the blast area shows background and
 * the ball is not painted over. It reads frameIndex and buildHitArea() from its explosion, and
 * level and physicsWorld from the scene. It stays in play until the explosion's frameIndex reaches
 * 12.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.graphics.Region;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

class BackgroundLayer2 extends TextSprite {

	
	/**
	 * Explosion whose frame counter and blast rectangle this layer follows.
	 */
	final ExplosionEffect explosion;
	
	private LevelScene scene;

	// Constructor
	public BackgroundLayer2(ExplosionEffect explosion, LevelScene game) {
		super(game, ElfType.BACKGROUND);
		this.explosion = explosion;
		scene = game;
	}

	
	
	
	// Stays valid until the explosion reaches its last frame.
	@Override
	public boolean isValid() {
		return (explosion.frameIndex != 12);
	}

	
	@Override
	public void draw(Canvas canvas) {
		// save and restore bracket both clips so they do not reach later drawing on this canvas.
		canvas.save();
		// buildHitArea() can also raise scene.tickCount, the first time the blast reaches the top
		// strip.
		canvas.clipPath(explosion.buildHitArea().toPath());
		canvas.clipPath(scene.physicsWorld.dart.currentBall.toPath(), Region.Op.DIFFERENCE);
		// The image is picked by the level's tens digit, for example 23/10 = 2 gives bg_2131; a
		// level of 70 or more matches no branch and draws nothing.
		if (scene.level/10 == 0) {
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_0111), 0, 0, paint);
		} else if ((scene.level)/10 == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_1121_2), 0, 0, paint);
		} else if ((scene.level)/10 == 2) {
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_2131), 0, 0, paint);
		} else if ((scene.level)/10 == 3) {
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_3141), 0, 0, paint);
		} else if ((scene.level)/10 == 4) {
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_4150), 0, 0, paint);
		} else if ((scene.level)/10 == 5) {
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_5160), 0, 0, paint);
		} else if ((scene.level)/10 == 6) {
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_6170), 0, 0, paint);
		}
		canvas.restore();
	}
}
