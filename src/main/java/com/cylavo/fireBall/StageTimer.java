/*
 * Pause panel that hit-tests touches against four bitmap buttons and draws each one in its normal
 * or pressed look. ACTION_DOWN records a press. ACTION_MOVE keeps it only while the touch stays on
 * the same button, and ACTION_UP acts only if the touch is still there. Each button rectangle
 * starts at a fixed fraction of screenWidth and screenHeight and extends by the bitmap sizes read
 * in the constructor, and draw uses the same origins, so the images and the hit areas line up. The
 * panel registers as a touch listener when built and unregisters in destroy or when the skip
 * dialog opens.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.TouchListener;
import com.moon.yijianxiaobing.R;

/**
 * Pause panel with replay, levels, resume and skip buttons.
 * 
 */

class StageTimer extends TextSprite implements TouchListener {

	final IntroPanel owner;
	private LevelScene scene;

	private float replayWidth;
	private float replayHeight;
	private float skipWidth;
	private float skipHeight;
	private boolean replayPressed;
	private boolean levelsPressed;
	private boolean resumePressed;
	private boolean skipPressed;
	/**
	 * Which button the current gesture started on: 0 none, 1 replay, 2 levels, 3 resume, 4 skip.
	 * The up handler fires only the action whose number is stored here.
	 */
	private int pressedButton;
	/**
	 * Reused for every event to hold the position after it is mapped through owner.
	 */
	private PointF touchPoint;

	public StageTimer(IntroPanel owner, LevelScene scene) {
		super(scene, ElfType.FROEGROUND);
		this.owner = owner;
		this.scene = scene;

		// The replay bitmap's size also bounds the levels and resume hit boxes.
		replayWidth = BitmapCache.getBitmap(game, R.drawable.replay_a)
				.getWidth();
		replayHeight = BitmapCache.getBitmap(game, R.drawable.replay_a)
				.getHeight();
		skipWidth = BitmapCache.getBitmap(game, R.drawable.skip_a).getWidth();
		skipHeight = BitmapCache.getBitmap(game, R.drawable.skip_a).getHeight();
		touchPoint = new PointF();
		replayPressed = false;
		levelsPressed = false;
		resumePressed = false;
		skipPressed = false;
		pressedButton = 0;

		// Registering here means the panel receives touches from construction on; destroy undoes
		// it.
		game.addTouchListener(this, ElfType.FOREGROUND_BUTTON);
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchPoint.x = owner.screenToLogicX(event.getX(), event.getY());
			touchPoint.y = owner.screenToLogicY(event.getX(), event.getY());
			// Hit boxes use strict comparisons, so a touch exactly on an edge misses. With
			// screenWidth 960 and screenHeight 480, replay starts at about (410, 138) and spans
			// replayWidth by replayHeight.
			if (touchPoint.x > screenWidth * 0.4270833f
					&& touchPoint.x < screenWidth * 0.4270833f + replayWidth
					&& touchPoint.y > screenHeight * 0.2875f
					&& touchPoint.y < screenHeight * 0.2875f + replayHeight) { // replay
				pressedButton = 1;
				replayPressed = true;
				levelsPressed = false;
				resumePressed = false;
				skipPressed = false;
			} else if (touchPoint.x > screenWidth * 0.16666666f
					&& touchPoint.x < screenWidth * 0.16666666f + replayWidth
					&& touchPoint.y > screenHeight * 0.2875f
					&& touchPoint.y < screenHeight * 0.2875f + replayHeight) { // levels
				pressedButton = 2;
				replayPressed = false;
				levelsPressed = true;
				resumePressed = false;
				skipPressed = false;
			} else if (touchPoint.x > screenWidth * 0.6770833f
					&& touchPoint.x < screenWidth * 0.6770833f + replayWidth
					&& touchPoint.y > screenHeight * 0.2875f
					&& touchPoint.y < screenHeight * 0.2875f + replayHeight) { // resume
				pressedButton = 3;
				replayPressed = false;
				levelsPressed = false;
				resumePressed = true;
				skipPressed = false;
			} else if (scene.level < 69
					&& scene.activity.gameData.passLevel.get(scene.level + 1) == 0
					&& scene.activity.gameData.skipPointNum > 0
					&& touchPoint.x > screenWidth * 0.1625f
					&& touchPoint.x < screenWidth * 0.1625f + skipWidth
					&& touchPoint.y > screenHeight * 0.43125f
					&& touchPoint.y < screenHeight * 0.43125f
							+ skipHeight) { // skip
				pressedButton = 4;
				replayPressed = false;
				levelsPressed = false;
				resumePressed = false;
				skipPressed = true;
			} else {
				// A touch outside every active button clears all pressed states.
				pressedButton = 0;
				replayPressed = false;
				levelsPressed = false;
				resumePressed = false;
				skipPressed = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			touchPoint.x = owner.screenToLogicX(event.getX(), event.getY());
			touchPoint.y = owner.screenToLogicY(event.getX(), event.getY());
			// A move keeps pressed only the button the gesture began on. Leaving it sets
			// pressedButton to 0, so sliding back onto it does not press it again.
			if (pressedButton == 1
					&& touchPoint.x > screenWidth * 0.4270833f
					&& touchPoint.x < screenWidth * 0.4270833f + replayWidth
					&& touchPoint.y > screenHeight * 0.2875f
					&& touchPoint.y < screenHeight * 0.2875f + replayHeight) { // replay
				replayPressed = true;
				levelsPressed = false;
				resumePressed = false;
				skipPressed = false;
			} else if (pressedButton == 2
					&& touchPoint.x > screenWidth * 0.16666666f
					&& touchPoint.x < screenWidth * 0.16666666f + replayWidth
					&& touchPoint.y > screenHeight * 0.2875f
					&& touchPoint.y < screenHeight * 0.2875f + replayHeight) { // levels
				replayPressed = false;
				levelsPressed = true;
				resumePressed = false;
				skipPressed = false;
			} else if (pressedButton == 3
					&& touchPoint.x > screenWidth * 0.6770833f
					&& touchPoint.x < screenWidth * 0.6770833f + replayWidth
					&& touchPoint.y > screenHeight * 0.2875f
					&& touchPoint.y < screenHeight * 0.2875f + replayHeight) { // resume
				replayPressed = false;
				levelsPressed = false;
				resumePressed = true;
				skipPressed = false;
			} else if (pressedButton == 4 && touchPoint.x > screenWidth * 0.1625f
					&& touchPoint.x < screenWidth * 0.1625f + skipWidth
					&& touchPoint.y > screenHeight * 0.43125f
					&& touchPoint.y < screenHeight * 0.43125f + skipHeight) { // skip
				replayPressed = false;
				levelsPressed = false;
				resumePressed = false;
				skipPressed = true;
			} else {
				pressedButton = 0;
				replayPressed = false;
				levelsPressed = false;
				resumePressed = false;
				skipPressed = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			touchPoint.x = owner.screenToLogicX(event.getX(), event.getY());
			touchPoint.y = owner.screenToLogicY(event.getX(), event.getY());
			// The action runs only if the release is still inside the button recorded at
			// ACTION_DOWN.
			if (pressedButton == 1
					&& touchPoint.x > screenWidth * 0.4270833f
					&& touchPoint.x < screenWidth * 0.4270833f + replayWidth
					&& touchPoint.y > screenHeight * 0.2875f
					&& touchPoint.y < screenHeight * 0.2875f + replayHeight) { // replay
				scene.getSoundManager().playEffect(R.raw.click);
				scene.physicsWorld.submitStats();
				scene.playSound(23);
			} else if (pressedButton == 2
					&& touchPoint.x > screenWidth * 0.16666666f
					&& touchPoint.x < screenWidth * 0.16666666f + replayWidth
					&& touchPoint.y > screenHeight * 0.2875f
					&& touchPoint.y < screenHeight * 0.2875f + replayHeight) { // levels
				// Levels pauses the music and submits stats before popping this scene off the
				// activity.
				scene.getSoundManager().playEffect(R.raw.click);
				scene.getSoundManager().pauseMusic();
				scene.physicsWorld.submitStats();
				scene.activity.popScene();
			} else if (pressedButton == 3
					&& touchPoint.x > screenWidth * 0.6770833f
					&& touchPoint.x < screenWidth * 0.6770833f + replayWidth
					&& touchPoint.y > screenHeight * 0.2875f
					&& touchPoint.y < screenHeight * 0.2875f + replayHeight) { // resume
				scene.getSoundManager().playEffect(R.raw.click);
				// Resume only sets quitConfirmed; destroy resets it to false.
				scene.quitConfirmed = true;
			} else if (pressedButton == 4 && touchPoint.x > screenWidth * 0.1625f
					&& touchPoint.x < screenWidth * 0.1625f + skipWidth
					&& touchPoint.y > screenHeight * 0.43125f
					&& touchPoint.y < screenHeight * 0.43125f + skipHeight) { // skip
				scene.getSoundManager().playEffect(R.raw.click);
				// Skip opens a ConfirmDialog in the foreground and unregisters this panel, so the
				// panel takes no touches while the dialog is up.
				ConfirmDialog dialog = new ConfirmDialog(scene);
				scene.addForegroundElement(dialog);
				game.removeTouchListener((TouchListener) this);
			} else {
				pressedButton = 0;
				replayPressed = false;
				levelsPressed = false;
				resumePressed = false;
				skipPressed = false;
			}
		}
		// True is returned even for misses and for actions other than down, move and up.
		return true;
	}

	@Override
	public void destroy() {
		// Sets showingMenu, unregisters the listener and clears the quitConfirmed flag that resume
		// sets.
		scene.showingMenu = true;
		game.removeTouchListener((TouchListener) this);
		scene.quitConfirmed = false;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		if (!replayPressed) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.replay_a), screenWidth
							* 0.4270833f, screenHeight * 0.2875f, paint);
		} else if (replayPressed) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.replay_b), screenWidth
							* 0.4270833f, screenHeight * 0.2875f, paint);
		}
		if (!levelsPressed) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.levels_a), screenWidth
							* 0.16666666f, screenHeight * 0.2875f, paint);
		} else if (levelsPressed) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.levels_b), screenWidth
							* 0.16666666f, screenHeight * 0.2875f, paint);

		}
		if (!resumePressed) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.resume_a), screenWidth
							* 0.6770833f, screenHeight * 0.2875f, paint);
		} else if (resumePressed) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.resume_b), screenWidth
							* 0.6770833f, screenHeight * 0.2875f, paint);
		}
		// Skip is drawn with skip_c when level is 69, when the next level's passLevel entry is 1,
		// or when no skip points remain.
		if (scene.level == 69
				|| scene.activity.gameData.passLevel.get(scene.level + 1) == 1
						|| scene.activity.gameData.skipPointNum <= 0) {
			canvas.drawBitmap(
					BitmapCache.getBitmap(game, R.drawable.skip_c),
					screenWidth * 0.1625f, screenHeight * 0.43125f, paint);
		} else {
			if (!skipPressed) {
				canvas.drawBitmap(
						BitmapCache.getBitmap(game, R.drawable.skip_a),
						screenWidth * 0.1625f, screenHeight * 0.43125f, paint);
			} else if (skipPressed
					&& scene.activity.gameData.passLevel.get(scene.level + 1) == 0
					&& scene.activity.gameData.skipPointNum > 0) {
				canvas.drawBitmap(
						BitmapCache.getBitmap(game, R.drawable.skip_b),
						screenWidth * 0.1625f, screenHeight * 0.43125f, paint);
			}

		}
		canvas.restore();
	}

}
