/*
 * Keeps a strip across the top of the screen that shows the level's target ratio and the current
 * progress ratio as whole percentages. Each tick, calc reads currentProgress / totalProgress from
 * the scene's physics world, and when that value moves it asks for two repaints. draw works only
 * while one of several scene states holds. It then clips the canvas to the strip, repaints the
 * slice of the level background behind it, and writes both numbers over it with the inherited
 * paint. When none of those states holds, draw paints nothing.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

import com.cylavo.dartNinja.sightline.HitShape;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

import java.util.LinkedList;

public class AreaProgressDisplay extends TextSprite implements FixtureConfig {
	private LevelScene game;
	/**
	 * Only draw reads this: while it is above zero, the strip is repainted on every frame. Nothing
	 * in this class changes it, so any change comes from outside.
	 */
	public int activeCount = 0;
	/**
	 * Extra frames still to repaint after the ratio changed. calc sets it to 2, and only the
	 * second branch of draw counts it down, so it stays put while transitionFrames is below 3.
	 */
	int frameCountdown = 0;
	/**
	 * Last progress ratio seen by calc, printed in orange-red. Because it starts at 1, a scene
	 * whose first ratio is already 1 starts no countdown.
	 */
	float areaRatio = 1;
	
	/**
	 * Goal ratio for this level, read once in the constructor and printed truncated, e.g. 0.755
	 * shows as 75.
	 */
	private float targetRatio;
	
	/**
	 * Rectangle the canvas is clipped to while painting, so the background bitmap drawn at the
	 * origin lands only inside the strip.
	 */
	private HitShape clipShape;

	public AreaProgressDisplay(final LevelScene game) {
		super(game, ElfType.MEDIUM_SHOT);
		this.game = game;
		// Corners in order are top-left, top-right, bottom-right and bottom-left. The width factor
		// 480/480 is 1, and the height is a tenth of the screen, e.g. 80 px on an 800 px screen.
		LinkedList<PointF> border = new LinkedList<PointF>();
		border.add(new PointF(0, 0));
		border.add(new PointF(screenWidth * 480.0F / 480.0F, 0));
		border.add(new PointF(screenWidth * 480.0F / 480.0F, screenHeight * 80.0F / 800.0F));
		border.add(new PointF(0, screenHeight * 80.0F / 800.0F));
		// One entry per corner, all zero, passed to HitShape alongside the points.
		LinkedList<Integer> link = new LinkedList<Integer>();
		link.add(0);
		link.add(0);
		link.add(0);
		link.add(0);
		clipShape = new HitShape(border, link);
		
		// Indexed by the scene's level, so the level must be a valid index into GameConfig.levels
		// at construction or this line throws.
		targetRatio = GameConfig.levels[this.game.level].scale;
	}

	/**
	 * Runs the inherited update first, then compares the fresh ratio with the stored one. The test
	 * is exact float inequality, so any change, however small, restarts the two-frame countdown.
	 */
	@Override
	public void calc() {
		super.calc();
		
		if (areaRatio != game.physicsWorld.currentProgress / game.physicsWorld.totalProgress) {
			areaRatio = game.physicsWorld.currentProgress / game.physicsWorld.totalProgress;
			// Two frames, so the new value gets painted even when no other listed state would
			// repaint the strip.
			frameCountdown = 2;
		}

	}

	@Override
	public void draw(Canvas canvas) {
		
		// Every branch below does the same painting. The conditions are tried in order and only
		// the first true one runs, so frameCountdown is spent only once transitionFrames has
		// reached 3.
		if (game.transitionFrames < 3) {
			// The save/restore pair around the clip keeps the strip's clip from limiting whatever
			// is drawn after this sprite.
			canvas.save();
			canvas.clipPath(clipShape.toPath());
			// Integer division picks the background by tens of levels: level 25 gives 2 and so
			// bg_2131. Levels 70 and above match no branch, so they draw no bitmap but still get
			// the text.
			if (game.level / 10 == 0) {
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_0111), 0, 0,
					paint);
				}
				else if (game.level / 10 == 1) {
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_1121_2), 0, 0,
						paint);
				}
				else if (game.level / 10 == 2)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_2131), 0, 0,
						paint);
				}
				else if (game.level / 10 == 3)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_3141), 0, 0,
						paint);
				}
				else if (game.level / 10 == 4)
					{
						canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_4150), 0, 0,
							paint);
					}
					else if (game.level / 10 == 5)
					{
						canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_5160), 0, 0,
							paint);
					}
					else if (game.level / 10 == 6)
					{
						canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_6170), 0, 0,
							paint);
					}
			// The colour is reset before each label because the second label leaves the shared
			// paint orange-red. Text size scales with GameConfig.scale, e.g. 32 at scale 1.
			paint.setColor(Color.WHITE);
			paint.setTextSize(32 * GameConfig.scale);
			// On a 480 px wide screen the label starts at x = 20. Both texts share a baseline at
			// 0.06375 of the height, which is 51 px on an 800 px screen.
			canvas.drawText("目标面积: " + (int) (targetRatio * 100) + "%  / ", 0.041666664F
					* screenWidth, screenHeight * 0.06375F, paint);
			// The current ratio is truncated to a whole percent, e.g. 0.427 prints as 42%. It is
			// placed at x = 370 on a 480 px wide screen.
			paint.setColor(0xffee4521);
			canvas.drawText((int) (areaRatio * 100) + "%", 0.7708333F * screenWidth,
					screenHeight * 0.06375F, paint);
			canvas.restore();
		} else if (frameCountdown > 0) {
			// Spends one of the repaint frames requested by calc. Once it reaches zero this branch
			// stops matching, and the later conditions decide.
			frameCountdown--;
			canvas.save();
			canvas.clipPath(clipShape.toPath());
			if (game.level / 10 == 0) {
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_0111), 0, 0,
					paint);
			}
			else if (game.level / 10 == 1) {
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_1121_2), 0, 0,
					paint);
			}
			else if (game.level / 10 == 2)
			{
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_2131), 0, 0,
					paint);
			}
			else if (game.level / 10 == 3)
			{
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_3141), 0, 0,
					paint);
			}
			else if (game.level / 10 == 4)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_4150), 0, 0,
						paint);
				}
				else if (game.level / 10 == 5)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_5160), 0, 0,
						paint);
				}
				else if (game.level / 10 == 6)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_6170), 0, 0,
						paint);
				}
			paint.setColor(Color.WHITE);
			paint.setTextSize(32 * GameConfig.scale);
			canvas.drawText("目标面积: " + (int) (targetRatio * 100) + "%  / ", 0.041666664F
					* screenWidth, screenHeight * 0.06375F, paint);
			paint.setColor(0xffee4521);
			canvas.drawText((int) (areaRatio * 100) + "%", 0.7708333F * screenWidth,
					screenHeight * 0.06375F, paint);
			canvas.restore();
		} else if (game.skipPending) {
			// Repaints every frame while the scene has a skip pending; both the confirmation
			// dialog and the intro panel set that flag.
			canvas.save();
			canvas.clipPath(clipShape.toPath());
			if (game.level/10 == 0) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_0111), 0, 0,
				paint);
			}
			else if (game.level/10 == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_1121_2), 0, 0,
				paint);
			}
			else if (game.level/10 == 2)
			{
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_2131), 0, 0,
					paint);
			}
			else if (game.level/10 == 3)
			{
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_3141), 0, 0,
					paint);
			}
			else if (game.level/10 == 4)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_4150), 0, 0,
						paint);
				}
				else if (game.level/10 == 5)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_5160), 0, 0,
						paint);
				}
				else if (game.level/10 == 6)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_6170), 0, 0,
						paint);
				}
			paint.setColor(Color.WHITE);
			paint.setTextSize(32 * GameConfig.scale);
			canvas.drawText("目标面积: " + (int) (targetRatio * 100) + "%  / ", 0.041666664F
					* screenWidth, screenHeight * 0.06375F, paint);
			paint.setColor(0xffee4521);
			canvas.drawText((int) (areaRatio * 100) + "%", 0.7708333F * screenWidth,
					screenHeight * 0.06375F, paint);
			canvas.restore();
		} else if (activeCount > 0) {
			// Repaints while activeCount is positive.
			canvas.save();
			canvas.clipPath(clipShape.toPath());
			if (game.level/10 == 0) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_0111), 0, 0,
				paint);
			}
			else if (game.level/10 == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_1121_2), 0, 0,
				paint);
			}
			else if (game.level/10 == 2)
			{
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_2131), 0, 0,
					paint);
			}
			else if (game.level/10 == 3)
			{
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_3141), 0, 0,
					paint);
			}
			else if (game.level/10 == 4)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_4150), 0, 0,
						paint);
				}
				else if (game.level/10 == 5)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_5160), 0, 0,
						paint);
				}
				else if (game.level/10 == 6)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_6170), 0, 0,
						paint);
				}
			paint.setColor(Color.WHITE);
			paint.setTextSize(32 * GameConfig.scale);
			canvas.drawText("目标面积: " + (int) (targetRatio * 100) + "%  / ", 0.041666664F
					* screenWidth, screenHeight * 0.06375F, paint);
			paint.setColor(0xffee4521);
			canvas.drawText((int) (areaRatio * 100) + "%", 0.7708333F * screenWidth,
					screenHeight * 0.06375F, paint);
			canvas.restore();
		} else if (game.skipCountdown > 0) {
			// Repaints while the scene's skipCountdown is positive.
			canvas.save();
			canvas.clipPath(clipShape.toPath());
			if (game.level/10 == 0) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_0111), 0, 0,
				paint);
			}
			else if (game.level/10 == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_1121_2), 0, 0,
				paint);
			}
			else if (game.level/10 == 2)
			{
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_2131), 0, 0,
					paint);
			}
			else if (game.level/10 == 3)
			{
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_3141), 0, 0,
					paint);
			}
			else if (game.level/10 == 4)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_4150), 0, 0,
						paint);
				}
				else if (game.level/10 == 5)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_5160), 0, 0,
						paint);
				}
				else if (game.level/10 == 6)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_6170), 0, 0,
						paint);
				}
			paint.setColor(Color.WHITE);
			paint.setTextSize(32 * GameConfig.scale);
			canvas.drawText("目标面积: " + (int) (targetRatio * 100) + "%  / ", 0.041666664F
					* screenWidth, screenHeight * 0.06375F, paint);
			paint.setColor(0xffee4521);
			canvas.drawText((int) (areaRatio * 100) + "%", 0.7708333F * screenWidth,
					screenHeight * 0.06375F, paint);
			canvas.restore();
		} else if (game.tickCount > 0) {
			// Last fallback: repaints while the scene's tickCount is above zero. If that fails
			// too, nothing is drawn this frame.
			canvas.save();
			canvas.clipPath(clipShape.toPath());
			if (game.level/10 == 0) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_0111), 0, 0,
				paint);
			}
			else if (game.level/10 == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_1121_2), 0, 0,
				paint);
			}
			else if (game.level/10 == 2)
			{
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_2131), 0, 0,
					paint);
			}
			else if (game.level/10 == 3)
			{
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_3141), 0, 0,
					paint);
			}
			else if (game.level/10 == 4)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_4150), 0, 0,
						paint);
				}
				else if (game.level/10 == 5)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_5160), 0, 0,
						paint);
				}
				else if (game.level/10 == 6)
				{
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_6170), 0, 0,
						paint);
				}
			paint.setColor(Color.WHITE);
			paint.setTextSize(32 * GameConfig.scale);
			canvas.drawText("目标面积: " + (int) (targetRatio * 100) + "%  / ", 0.041666664F
					* screenWidth, screenHeight * 0.06375F, paint);
			paint.setColor(0xffee4521);
			canvas.drawText((int) (areaRatio * 100) + "%", 0.7708333F * screenWidth,
					screenHeight * 0.06375F, paint);
			canvas.restore();
		}
	}

}
