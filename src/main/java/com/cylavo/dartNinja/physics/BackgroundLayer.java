/*
 * Paints a level background bitmap only inside a BuffSprite's hit shape, with the current ball's
 * outline cut out. Each draw also ages that sprite's life counter, and it hides this layer once
 * the counter is spent or the sprite has moved past the right edge of the screen.
 */
package com.cylavo.dartNinja.physics;

import android.graphics.Canvas;
import android.graphics.Region;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.fireBall.LevelScene;
import com.cylavo.fireBall.TextSprite;
import com.moon.yijianxiaobing.R;

class BackgroundLayer extends TextSprite {//设置背景
	
	final BuffSprite level;
	private LevelScene scene;
	
	public BackgroundLayer(BuffSprite buffSprite, LevelScene scene) {
		super(scene, ElfType.BACKGROUND);
		level = buffSprite;
		this.scene = scene;
	}

	@Override
	public void draw(Canvas canvas) {
		// lifeFrames works as a two-frame countdown: at 0 it becomes -1 and this frame still
		// draws, then the next frame sees -1 and hides the layer.
		if (level.lifeFrames == 0) {
			level.lifeFrames--;
		} else if (level.lifeFrames == -1) {
			setVisible(false);
		}
		// E.g. targetX 900, counter 1 and width 100 give 900-50-30-50 = 770, which hides the layer
		// on a 720-wide screen.
		if (level.targetX - 50 - (level.counter + 1)*15 - level.width/2.0f > screenWidth ) {
			setVisible(false);
		}
		if (level.stepsLeft <= 0 && !scene.skipPending) {
			canvas.save();
			canvas.clipPath(level.getHitShape().toPath());//剪切范围，用图形本身来进行剪切
			canvas.clipPath(scene.physicsWorld.dart.currentBall.toPath(), Region.Op.DIFFERENCE);
			// Levels 0-9 use the first bitmap and each later band of ten the next; level 70 and
			// above draws nothing.
			if (scene.level/10 == 0){
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_0111), 0, 0, paint);}
			else if (scene.level/10 == 1){
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_1121_2), 0, 0, paint);
			}
			else if (scene.level/10 == 2){
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_2131), 0, 0, paint);
			}
			else if (scene.level/10 == 3){
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_3141), 0, 0, paint);
			}
			else if (scene.level/10 == 4){
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_4150), 0, 0, paint);
			}
			else if (scene.level/10 == 5){
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_5160), 0, 0, paint);
			}
			else if (scene.level/10 == 6){
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg_6170), 0, 0, paint);
				}
		canvas.restore();
	}
	}
}
