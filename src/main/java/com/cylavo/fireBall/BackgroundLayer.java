/*
 * Repaints the level background, one of seven bitmaps picked by level / 10, in several clipped
 * passes per frame. Each pass covers only part of the screen. It reads state owned by LevelScene:
 * the pause button rectangle, the skip rectangle, the skipPending flag, skipCountdown, and the
 * current dart shape from the physics world. It also advances the scene's transitionFrames counter
 * on every draw. For the first two frames after a reset that pass covers the whole screen; after
 * that it is limited to a margin around the dart. Every pass except the pause-button one removes
 * the dart's own outline from the clip, so the background is never painted over it.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.graphics.Region;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

/**
 * Keeps the scene only to read its shared drawing state; the game handed to TextSprite is what the
 * bitmap lookups use.
 */
class BackgroundLayer extends TextSprite
{
	final LevelScene scene;

	public BackgroundLayer(LevelScene scene, BaseGame game)
	{
		super(game, ElfType.BACKGROUND);

		this.scene = scene;
	}

	/**
	 * 背景特效控制代码
	 */
	public void draw(Canvas canvas)
	{
		//选择绘制背景是哪张图！
		canvas.save();//canvas.save()保存了状态，然后画图，再恢复：restore()，这样就可以不和后面的重叠。
		canvas.clipRect(scene.pauseButtonRect);//只在暂停按钮区域内重绘背景
		// Level to bitmap: integer division groups levels by tens, so level 23 gives 2 and draws
		// bg_2131. Level 70 or above matches no branch, and nothing is drawn in this pass. The
		// same chain repeats in every pass below, so a new background has to be added to all five.
		if(scene.level / 10 == 0){
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_0111), 0, 0, paint);
		}else if(scene.level / 10 == 1){
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_1121_2), 0, 0, paint);
		}else if(scene.level / 10 == 2){
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_2131), 0, 0, paint);

		}else if(scene.level / 10 == 3){
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_3141), 0, 0, paint);
		}else if(scene.level / 10 == 4){
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_4150), 0, 0, paint);
		}else if(scene.level / 10 == 5){
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_5160), 0, 0, paint);
		}else if(scene.level / 10 == 6){
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_6170), 0, 0, paint);
		}
		// Dropping the pause-button clip here stops it from narrowing the passes that follow.
		canvas.restore();

		// transitionFrames 0 draws and becomes 1, then 1 draws and becomes 2, then the else branch
		// takes over. So after LevelScene.resetTransition exactly two frames repaint the whole
		// screen.
		if(scene.transitionFrames < 2)
		{
			scene.transitionFrames ++;//记下已绘制的帧数。

			canvas.save();
			canvas.clipPath(scene.physicsWorld.dart.currentBall.toPath(), Region.Op.DIFFERENCE);//除飞镖形状以外
			if(scene.level / 10 == 0){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_0111), 0, 0, paint);
			}
			else if(scene.level / 10 == 1){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_1121_2), 0, 0, paint);
			}else if(scene.level / 10 == 2){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_2131), 0, 0, paint);
			}else if(scene.level / 10 == 3){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_3141), 0, 0, paint);
			}else if(scene.level / 10 == 4){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_4150), 0, 0, paint);
			}else if(scene.level / 10 == 5){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_5160), 0, 0, paint);
			}else if(scene.level / 10 == 6){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_6170), 0, 0, paint);
			}
			canvas.restore();
		}
		else
		{
			scene.transitionFrames ++;

			canvas.save();
			// Intersecting with the dart's bounds grown by 15 design units on every side, then
			// removing the dart path, leaves only the space between the dart and that enlarged box
			// to repaint.
			canvas.clipPath(scene.createOutline(scene.physicsWorld.dart.currentBall.bounds).toPath());
			canvas.clipPath(scene.physicsWorld.dart.currentBall.toPath(), Region.Op.DIFFERENCE);
			if(scene.level / 10 == 0){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_0111), 0, 0, paint);
			}else if(scene.level / 10 == 1){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_1121_2), 0, 0, paint);
			}else if(scene.level / 10 == 2){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_2131), 0, 0, paint);
			}else if(scene.level / 10 == 3){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_3141), 0, 0, paint);
			}else if(scene.level / 10 == 4){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_4150), 0, 0, paint);
			}else if(scene.level / 10 == 5){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_5160), 0, 0, paint);
			}else if(scene.level / 10 == 6){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_6170), 0, 0, paint);
			}
			canvas.restore();
		}

		// The skip rectangle runs from one tenth of the design height to the bottom. It is
		// repainted while a skip is pending or while skipCountdown is still positive, and both
		// branches draw the same thing. skipCountdown is only read here, never decremented.
		if(scene.skipPending)
		{
			canvas.save();
			canvas.clipRect(scene.skipRect);//跳转区域
			canvas.clipPath(scene.physicsWorld.dart.currentBall.toPath(), Region.Op.DIFFERENCE);
			if(scene.level / 10 == 0){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_0111), 0, 0, paint);
			}else if(scene.level / 10 == 1){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_1121_2), 0, 0, paint);
			}else if(scene.level / 10 == 2){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_2131), 0, 0, paint);
			}else if(scene.level / 10 == 3){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_3141), 0, 0, paint);
			}else if(scene.level / 10 == 4){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_4150), 0, 0, paint);
			}else if(scene.level / 10 == 5){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_5160), 0, 0, paint);
			}else if(scene.level / 10 == 6){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_6170), 0, 0, paint);
			}
			canvas.restore();
		}
		else if(scene.skipCountdown > 0)
		{
			canvas.save();
			canvas.clipRect(scene.skipRect);
			canvas.clipPath(scene.physicsWorld.dart.currentBall.toPath(), Region.Op.DIFFERENCE);
			if(scene.level / 10 == 0){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_0111), 0, 0, paint);
			}else if(scene.level / 10 == 1){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_1121_2), 0, 0, paint);
			}else if(scene.level / 10 == 2){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_2131), 0, 0, paint);
			}else if(scene.level / 10 == 3){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_3141), 0, 0, paint);
			}else if(scene.level / 10 == 4){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_4150), 0, 0, paint);
			}else if(scene.level / 10 == 5){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_5160), 0, 0, paint);
			}else if(scene.level / 10 == 6){
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_6170), 0, 0, paint);
			}

			canvas.restore();
		}
	}
}
