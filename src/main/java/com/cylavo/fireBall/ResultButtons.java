/*
 * Shows the four result-screen buttons (replay, level list, next and score submit) as bitmaps in
 * normal or pressed form, driven by one touch listener. Each hit rectangle starts at a fixed
 * screen fraction and spans a bitmap size measured once in the constructor. Touches are mapped
 * through the owner's logic coordinates. ACTION_DOWN picks a button, ACTION_MOVE keeps it only
 * while the finger stays over it, and ACTION_UP runs its action and then clears all press state.
 * When scene.level is 69, next cannot be pressed and is drawn with next_c.
 */
package com.cylavo.fireBall;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.TouchListener;
import com.moon.yijianxiaobing.R;
import com.ixsatro.client.android.ui.LeaderboardsScreenActivity;

class ResultButtons extends TextSprite implements TouchListener {
	/**
	 * A single PointF reused for every event, holding the latest touch in logic coordinates.
	 */
	private PointF touchPoint;
	/**
	 * Sizes taken from the bitmaps. The levels and next hit boxes also use the replay size,
	 * whatever their own images measure.
	 */
	private float replayWidth;
	private float submitWidth;
	private float replayHeight;
	private float submitHeight ;
	/**
	 * These flags choose the _b bitmaps in draw(). At most one is true at any time, since every
	 * branch sets one and clears the rest.
	 */
	private boolean replayPressed;
	/**
	 * The button that began the gesture (1 replay, 2 levels, 3 next, 4 submit), or 0. MOVE and UP
	 * only act on that button.
	 */
	private int pressedButton;
	private boolean levelsPressed;
	private boolean nextPressed;
	private boolean submitPressed;

	private LevelScene scene;

	final LevelResultLayer owner;

	public ResultButtons(LevelResultLayer owner, LevelScene level) {
		super(level, ElfType.FROEGROUND);
		this.owner = owner;
		scene = level;
		replayWidth = BitmapCache.getBitmap(game, R.drawable.replay_a)
				.getWidth();
		replayHeight = BitmapCache.getBitmap(game, R.drawable.replay_a)
				.getHeight();
		submitWidth = BitmapCache.getBitmap(game, R.drawable.submit_a)
				.getWidth();
		submitHeight = BitmapCache.getBitmap(game, R.drawable.submit_b)
				.getHeight();
		touchPoint = new PointF();
		replayPressed = false;
		levelsPressed = false;
		nextPressed = false;
		submitPressed = false;
		pressedButton = 0;
		game.addTouchListener(this, ElfType.FOREGROUND_BUTTON);

	}

	@Override
	public boolean onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchPoint.x = owner.screenToLogicX(event.getX(), event.getY());
			touchPoint.y = owner.screenToLogicY(event.getX(), event.getY());
			// The tests run in order and the first match wins. Bounds are strict, so a touch
			// exactly on an edge misses.
			if (touchPoint.x > screenWidth * 0.41666666f
					&& touchPoint.x < screenWidth * 0.41666666f + replayWidth
					&& touchPoint.y > screenHeight * 0.675f
					&& touchPoint.y < screenHeight * 0.675f + replayHeight) {

				pressedButton = 1;

				replayPressed = true;
				levelsPressed = false;
				nextPressed = false;
				submitPressed = false;

			} else if (touchPoint.x > screenWidth * 0.15625f
					&& touchPoint.x < screenWidth * 0.15625f + replayWidth
					&& touchPoint.y > screenHeight * 0.675f
					&& touchPoint.y < screenHeight * 0.675f + replayHeight) {
				pressedButton = 2;

				replayPressed = false;
				levelsPressed = true;
				nextPressed = false;
				submitPressed = false;

			} else if (scene.level != 69
					&& touchPoint.x > screenWidth * 0.6666666f
					&& touchPoint.x < screenWidth * 0.6666666f + replayWidth
					&& touchPoint.y > screenHeight * 0.675f
					&& touchPoint.y < screenHeight * 0.675f + replayHeight) {
				pressedButton = 3;

				replayPressed = false;
				levelsPressed = false;
				nextPressed = true;
				submitPressed = false;

			} else if (touchPoint.x > screenWidth * 0.6833333f
					&& touchPoint.x < screenWidth * 0.6833333f + submitWidth
					&& touchPoint.y > screenHeight * 0.51875f
					&& touchPoint.y < screenHeight * 0.51875f + submitHeight) {
				pressedButton = 4;

				replayPressed = false;
				levelsPressed = false;
				nextPressed = false;
				submitPressed = true;
			} else {
				pressedButton = 0;
				replayPressed = false;
				levelsPressed = false;
				nextPressed = false;
				submitPressed = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			touchPoint.x = owner.screenToLogicX(event.getX(), event.getY());
			touchPoint.y = owner.screenToLogicY(event.getX(), event.getY());
			// Leaving the pressed button ends the gesture for good, because pressedButton drops to
			// 0 and later moves cannot match again.
			if (pressedButton == 1
					&& touchPoint.x > screenWidth * 0.41666666f
					&& touchPoint.x < screenWidth * 0.41666666f + replayWidth
					&& touchPoint.y > screenHeight * 0.675f
					&& touchPoint.y < screenHeight * 0.675f + replayHeight) {
				replayPressed = true;
				levelsPressed = false;
				nextPressed = false;
				submitPressed = false;

			} else if (pressedButton == 2
					&& touchPoint.x > screenWidth * 0.15625f
					&& touchPoint.x < screenWidth * 0.15625f + replayWidth
					&& touchPoint.y > screenHeight * 0.675f
					&& touchPoint.y < screenHeight * 0.675f + replayHeight) {
				replayPressed = false;
				levelsPressed = true;
				nextPressed = false;
				submitPressed = false;

			} else if (pressedButton == 3
					&& touchPoint.x > screenWidth * 0.6666666f
					&& touchPoint.x < screenWidth * 0.6666666f + replayWidth
					&& touchPoint.y > screenHeight * 0.675f
					&& touchPoint.y < screenHeight * 0.675f + replayHeight) {
				replayPressed = false;
				levelsPressed = false;
				nextPressed = true;
				submitPressed = false;

			}

			else if (pressedButton == 4
					&& touchPoint.x > screenWidth * 0.6833333f
					&& touchPoint.x < screenWidth * 0.6833333f + submitWidth
					&& touchPoint.y > screenHeight * 0.51875f
					&& touchPoint.y < screenHeight * 0.51875f + submitHeight) {
				replayPressed = false;
				levelsPressed = false;
				nextPressed = false;
				submitPressed = true;
			} else {
				pressedButton = 0;

				replayPressed = false;
				levelsPressed = false;
				nextPressed = false;
				submitPressed = false;

			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			touchPoint.x = owner.screenToLogicX(event.getX(), event.getY());
			touchPoint.y = owner.screenToLogicY(event.getX(), event.getY());
			if (pressedButton == 1
					&& touchPoint.x > screenWidth * 0.41666666f
					&& touchPoint.x < screenWidth * 0.41666666f + replayWidth
					&& touchPoint.y > screenHeight * 0.675f
					&& touchPoint.y < screenHeight * 0.675f + replayHeight) {
				// Replay only plays the click and game.playSound(23) here.
				scene.getSoundManager().playEffect(R.raw.click);
				game.playSound(23);

			}

			else if (pressedButton == 2
					&& touchPoint.x > screenWidth * 0.15625f
					&& touchPoint.x < screenWidth * 0.15625f + replayWidth
					&& touchPoint.y > screenHeight * 0.675f
					&& touchPoint.y < screenHeight * 0.675f + replayHeight) {
				scene.getSoundManager().playEffect(R.raw.click);
				// The music is paused before popScene() leaves this scene.
				scene.getSoundManager().pauseMusic();
				scene.activity.popScene();

			} else if (!owner.finished
					&& (pressedButton == 3
							&& touchPoint.x > screenWidth * 0.6666666f
							&& touchPoint.x < screenWidth * 0.6666666f
									+ replayWidth
							&& touchPoint.y > screenHeight * 0.675f && touchPoint.y < screenHeight * 0.675f
							+ replayHeight)) {
				// owner.finished is checked before the hit test and set before nextLevel(). Only
				// the first qualifying release on this result layer advances; later releases fall
				// through and just reset state.
				owner.finished = true;
				
				scene.getSoundManager().playEffect(R.raw.click);
				scene.activity.nextLevel();

			} else if (pressedButton == 4
					&& touchPoint.x > screenWidth * 0.6833333f
					&& touchPoint.x < screenWidth * 0.6833333f + submitWidth
					&& touchPoint.y > screenHeight * 0.51875f
					&& touchPoint.y < screenHeight * 0.51875f + submitHeight) {
				scene.getSoundManager().playEffect(R.raw.click);
				// Submits the stored high score for scene.level under level + 1. It then schedules
				// sound 33 after 10000 ms and opens the leaderboard screen with level + 1 as its
				// "mode" extra.
				com.ixsatro.client.android.ui.ScoreClient
						.getInstance()
						.submitScore(scene.activity.gameData.highScore.get(scene.level),
								scene.level + 1);
				game.playSoundDelayed(33, 10000L);
				
				

				Intent intent = new Intent(scene.getActivity(),
						LeaderboardsScreenActivity.class);
				intent.putExtra("mode", scene.level + 1);
				scene.getActivity().startActivity(intent);

			}

			// Every release, hit or miss, ends the gesture and clears all highlights.
			pressedButton = 0;
			replayPressed = false;
			levelsPressed = false;
			nextPressed = false;
			submitPressed = false;

		}
		return true;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// Each button draws its _a or _b bitmap at the same top-left corner its hit test uses.
		if (!replayPressed) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.replay_a),
					screenWidth * 0.41666666f, screenHeight * 0.675f, paint);

		} else if (replayPressed) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.replay_b),
					screenWidth * 0.41666666f, screenHeight * 0.675f, paint);

		}
		if (!levelsPressed) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.levels_a),
					screenWidth * 0.15625f, screenHeight * 0.675f, paint);

		} else if (levelsPressed) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.levels_b),
					screenWidth * 0.15625f, screenHeight * 0.675f, paint);

		}

		// On level 69 next_c is drawn whatever nextPressed holds.
		if (scene.level == 69) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.next_c),
					screenWidth * 0.6666666f, screenHeight * 0.675f, paint);
		} else {
			if (!nextPressed) {
				canvas.drawBitmap(
						BitmapCache.getBitmap(game, R.drawable.next_a),
						screenWidth * 0.6666666f, screenHeight * 0.675f, paint);

			} else if (nextPressed) {
				canvas.drawBitmap(
						BitmapCache.getBitmap(game, R.drawable.next_b),
						screenWidth * 0.6666666f, screenHeight * 0.675f, paint);

			}

		}
		if (!submitPressed) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.submit_a),
					screenWidth * 0.6833333f, screenHeight * 0.51875f, paint);

		} else if (submitPressed) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.submit_b),
					screenWidth * 0.6833333f, screenHeight * 0.51875f, paint);

		}

		canvas.restore();
	}

}
