/*
 * Full-screen panel holding a level label and a stage timer. Building it pauses the scene, raises
 * quitRequested and skipPending, and clears showingMenu. draw does nothing, children included,
 * unless quitRequested is set. It scales in from 0.1 and rotates from 100 to 0 over five frames.
 * Once quitConfirmed is set, it replays those steps backwards, then resumes the scene, clears
 * quitRequested and skipPending, hides the overlay and resets the transition.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;

import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.Element;

/**
 * Panel that scales and rotates in, and scales and rotates out again once
 * the quit is confirmed.
 */
public class IntroPanel extends Element implements FixtureConfig {
	
	// scaling and rotation steps
	final static float[] scaleSteps = new float[] { 0.1f, 0.35f, 0.60f, 0.80f,
			1.00f };
	final static float[] rotateSteps = new float[] { 100, 75, 50, 25, 0 };
	
	int scaleIndex = 0, rotateIndex = 0;
	int scaleLeft = scaleSteps.length;
	int rotateLeft = rotateSteps.length;

	/** The game that own this panel */
	public LevelScene game;
	
	private int frameCount;
	
	/**Construct an intro panel*/
	public IntroPanel(LevelScene game) {
		super(game, ElfType.FROEGROUND, 0, 0, GAME_WIDTH, GAME_HEIGHT);
		this.game = game;
		
		frameCount = 0;
		
		add(new LevelLabel(this, game));
		add(new StageTimer(this, this.game));
		
		this.game.pause();
		this.game.quitRequested = true;
		this.game.showingMenu = false;
		this.game.skipPending = true;
		
		calc();
	}

	@Override
	public void draw(Canvas canvas) {
		
		if ( game.quitRequested ) {
		
		frameCount++;
		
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
		
		// The reverse steps run after the intro ones, so they win on any frame where both apply.
		if ( game.quitConfirmed ) {
			if ( scaleLeft > 0 ) {
				super.setFrameScale(scaleSteps[scaleLeft-1],scaleSteps[scaleLeft-1]);
				scaleLeft--;
			}
			
			if ( rotateLeft > 0 ) {
				super.setFrameRotate(rotateSteps[rotateLeft-1]);
				rotateLeft--;
			}
			
			if ( scaleLeft == 0 && rotateLeft == 0 ) {
				game.resume();
		        game.quitRequested = false;
		        game.overlay.setVisible(false);
		        game.skipPending = false;

				game.resetTransition();
			}
		}
		
		super.draw(canvas);}
	}
	
       @Override
           public boolean isValid() {
        	   // Validity follows the scene flag, so clearing quitRequested, whether at the end of
        	   // the outro or elsewhere, makes this false.
        	   return game.quitRequested;
           }
}
