/*
 * Full-screen dialog holding a rating prompt, a no button (action 0), a yes button (action 1) and
 * a touch overlay, with both buttons sharing one SkipConfirmListener. Building it pauses the scene
 * and sets skipNextSwitch and skipPending. draw grows and unrotates the frame over five frames.
 * Once something clears skipNextSwitch, it replays those steps backwards, and on the last step it
 * resumes the scene, clears skipPending, resets the transition and turns invalid.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;

import com.cylavo.talroVel.ButtonSprite;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.IntCallback;
import com.cylavo.talroVel.Element;
import com.moon.yijianxiaobing.R;

/**
 * A confirmation dialog with a no and a yes button.
 */
public class ConfirmDialog2 extends Element implements FixtureConfig {
	
	// scaling and rotation steps
	final static float[] scaleSteps = new float[] { 0.1f, 0.35f, 0.60f, 0.80f, 1.00f };
	final static float[] rotateSteps = new float[] { 100, 75, 50, 25, 0 };
	
	int scaleIndex, rotateIndex;
	
	/**
	 * Created with a reference to this dialog, and both buttons report through it.
	 */
	IntCallback listener = new SkipConfirmListener(this);
	LevelScene game;
	
	private boolean valid;
	
	int scaleLeft = scaleSteps.length;
	int rotateLeft = rotateSteps.length;
	
	int frameCount = 0;
	
	/**
	 * Construct a confirmation dialog.
	 * 
	 * @param game
	 *            the game
	 */
	public ConfirmDialog2(LevelScene game) {
		super(game, ElfType.FROEGROUND, 0, 0, GAME_WIDTH, GAME_HEIGHT);
		this.game = game;
		
		valid = true;
		
		// label
		add(new RateGamePrompt(this, game));
		
		// no button
		ButtonSprite b = new ButtonSprite(game, ElfType.FROEGROUND, ElfType.FOREGROUND_BUTTON, R.drawable.no_a, R.drawable.no_b);
		b.setPosition(1.66f * GAME_WIDTH / 4.8f, 3.75f * GAME_HEIGHT / 8.0f);
		b.setActionId(0);
				b.setListener(listener);
				add(b);
		
		// yes button
		b = new ButtonSprite(game, ElfType.FROEGROUND, ElfType.FOREGROUND_BUTTON, R.drawable.yes_a, R.drawable.yes_b);
		b.setPosition(3.22f * GAME_WIDTH / 4.8f, 3.75f * GAME_HEIGHT / 8.0f);
		b.setActionId(1);
				b.setListener(listener);
				add(b);
		
		add(new TouchOverlay2(this, game));
		
		game.skipNextSwitch = true;
		
	  game.pause();
	    game.skipPending = true;
		
		calc();
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		frameCount++;
		
		// Frame 1 shows scale 0.1 at rotation 100; frame 5 shows full size at rotation 0.
		if ( frameCount > scaleSteps.length && frameCount > rotateSteps.length ) {
			// intro animation finished, frame stays fully shown
		} else {
			if ( scaleIndex < scaleSteps.length ) {
				super.setFrameScale(scaleSteps[scaleIndex],scaleSteps[scaleIndex]);
				scaleIndex++;
			}
			
			if ( rotateIndex < rotateSteps.length ) {
				super.setFrameRotate(rotateSteps[rotateIndex]);
				rotateIndex++;
			}
		}
		
		// The outro steps run after the intro ones, so if the flag clears mid-intro, the shrinking
		// values win on that frame.
		if ( !game.skipNextSwitch ) {
			if ( scaleLeft > 0 ) {
				// Walks the arrays from the end, e.g. scaleLeft 5 uses 1.00, then 0.80, and so on
				// down to 0.1.
				super.setFrameScale(scaleSteps[scaleLeft-1],scaleSteps[scaleLeft-1]);
				scaleLeft--;
			}
			
			if ( rotateLeft > 0 ) {
				super.setFrameRotate(rotateSteps[rotateLeft-1]);
				rotateLeft--;
			}
			
			if ( scaleLeft == 0 && rotateLeft == 0 ) {
				valid = false;
				
				game.resume();

				game.skipPending = false;
				
				game.resetTransition();
			}
		}
		
		super.draw(canvas);
	}
	
	@Override
	public boolean isValid() {
		return valid;
	}
}
