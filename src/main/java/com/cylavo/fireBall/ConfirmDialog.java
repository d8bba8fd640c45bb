/*
 * A full-screen dialog holding an info panel, No and Yes buttons (action ids 0 and 1) that share
 * one DialogActionListener, and a TouchOverlay. Building it sets the scene's winRequested and
 * skipPending, and it stays valid only while winRequested holds. Once winConfirmed is set, each
 * draw steps a shrink-and-spin animation and, at its end, hides the scene overlay, resumes the
 * scene and clears the flags.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;

import com.cylavo.talroVel.ButtonSprite;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.IntCallback;
import com.cylavo.talroVel.Element;
import com.moon.yijianxiaobing.R;

public class ConfirmDialog extends Element implements FixtureConfig {


	public boolean finished = false;

	LevelScene game;
	IntCallback listener = new DialogActionListener(this);
	final static float scaleSteps[] = { .10f, .35f, .6f, .8f, 1f };
	final static float rotateSteps[] = { 100f, 75f, 50f, 25f, 0f };
	/**
	 * Both counters start at the array length and count down, so frames run from the last entry
	 * back: scale 1 to .1 while rotation goes 0 to 100. Equal lengths make both reach 0 on the
	 * same, fifth, draw.
	 */
	int scaleStep = scaleSteps.length;
	int rotateStep = rotateSteps.length;

	public ConfirmDialog(LevelScene game) {
		super(game, ElfType.FROEGROUND, 0,0,GAME_WIDTH,GAME_HEIGHT);
		this.game = game;

		LevelInfoPanel f = new LevelInfoPanel(this, game);
		add(f);

		ButtonSprite noButton = new ButtonSprite(game, ElfType.FROEGROUND,
				ElfType.FOREGROUND_BUTTON, R.drawable.no_a, R.drawable.no_b);
		noButton.setPosition(GAME_WIDTH*1.66f/4.8f , (3.75f/8f)*GAME_HEIGHT);
		noButton.setActionId(0);
		noButton.setListener(listener);
		add(noButton);

		ButtonSprite yesButton = new ButtonSprite(game, ElfType.FROEGROUND,
				ElfType.FOREGROUND_BUTTON, R.drawable.yes_a, R.drawable.yes_b);
		yesButton.setPosition(GAME_WIDTH*3.22f/4.8f , (3.75f/8f)*GAME_HEIGHT);
		yesButton.setActionId(1);
		yesButton.setListener(listener);
		add(yesButton);

		TouchOverlay overlay = new TouchOverlay(this, game);
		add(overlay);
		
		game.winRequested = true;
		game.skipPending = true;
	}

	@Override
	public void destroy() {
		this.game.winConfirmed = false;
		super.destroy();
	}

	@Override
	public void draw(Canvas canvas) {
		if (game.winRequested) {
			game.quitRequested = false;
		}
		if (game.winConfirmed) {
			if (scaleStep > 0) {
				super.setFrameScale(scaleSteps[scaleStep - 1],
						scaleSteps[scaleStep - 1]);
				scaleStep--;
			}
			if (rotateStep > 0) {
				super.setFrameRotate(rotateSteps[rotateStep - 1]);
				rotateStep--;
			}
			if(scaleStep==0 && rotateStep==0){
				game.overlay.setVisible(false);
				game.resume();
				game.winRequested = false;
				game.skipPending = false;
				game.resetTransition();
			}
		}
		
		super.draw(canvas);
	}

	@Override
	public boolean isValid() {
		return game.winRequested;
	}

}
