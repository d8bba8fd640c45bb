/*
 * Full-screen element with a backdrop and a hint overlay that grows from scale 0.1 and rotation
 * 150 to full size and no rotation over its first seven draw calls. With flag 100 the constructor
 * counts how many thresholds options has reached and adds a kind-1 navigation button only if there
 * is at least one. With flag 101 it maps an exact options value to levelIndex and always adds a
 * kind-3 button. addFirstEffect and addSecondEffect add further buttons on request.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.Element;

public class StageLayer extends Element implements FixtureConfig {
	
	int frameIndex = 0;
	float bigSize = 8*GameConfig.spriteScale;
	float midSize = 6*GameConfig.spriteScale;
	float smallSize = 6*GameConfig.spriteScale;
	
	/**
	 * Paired by step with rotations: draw call i uses scales[i] and rotations[i].
	 */
	static final float[] scales = {0.1f, 0.25f, 0.4f, 0.55f, 0.7f, 0.85f, 1.0f};
	static final float[] rotations = {150, 125, 100, 75, 50, 25, 0f};
	int scaleStep = 0, rotateStep = 0; // Playing frame index
	int scaleCount = scales.length;
	int rotateCount = rotations.length;
	
	public int levelIndex = 0;
	int bonusCount = 0;

	PageNavButton effectA;
	
	PageNavButton effectB;

	public StageLayer(BaseGame game, int options, int FLAG_STAGE) {
		super(game, ElfType.MEDIUM_SHOT, 0, 0, GAME_WIDTH, GAME_HEIGHT);
		add(new HelpBackground(this, game)); // Backdrop
		// Flag 100 counts the reached thresholds, one hint page for each.
		if (FLAG_STAGE == 100) {
			// The thresholds are nested, so options 27 passes 5, 10, 15, 20 and 25 and gives
			// bonusCount 5; 55 or more gives 8.
			if (options >= 5) {
				bonusCount++;
				if (options >= 10) {
					bonusCount++;
					if (options >= 15) {
						bonusCount++;
						if (options >= 20) {
							bonusCount++;
							if (options >= 25) {
								bonusCount++;
								if (options >= 30) {
									bonusCount++;
									if (options >= 50) {
										bonusCount++;
										if (options >= 55) {
											bonusCount++;
										}
									}
								}
							}
						}
					}
				}
			}
			add(new HintOverlay(this, game));
			if (bonusCount > 0) {
				effectA = new PageNavButton(this, game, 1);
				add(effectA);
			}
		} else if (FLAG_STAGE == 101) {
			// Only these exact values change levelIndex; any other value, such as 7, leaves it at
			// 0.
			if (options == 0) {
				levelIndex = 0;
			} else if (options == 5) {
				levelIndex = 1;
			} else if (options == 10) {
				levelIndex = 2;
			} else if (options == 15) {
				levelIndex = 3;
			} else if (options == 20) {
				levelIndex = 4;
			} else if (options == 25) {
				levelIndex = 5;
			} else if (options == 30) {
				levelIndex = 6;
			} else if (options == 50) {
				levelIndex = 7;
			} else if (options == 55) {
				levelIndex = 8;
			}
			add(new HintOverlay(this, game));
			effectA = new PageNavButton(this, game, 3);
			add(effectA);
		}
	}
	
	public void addFirstEffect() {
		effectA = new PageNavButton(this, mGame, 1);
		add(effectA);
	}
	
	public void addSecondEffect() {
		effectB = new PageNavButton(this, mGame, 2);
		add(effectB);
	}
	
	@Override
	public void draw(Canvas canvas) {
		// After seven calls both steps stop at 7, no more scale or rotate calls are made, and only
		// super.draw runs.
		if (scaleStep < scales.length) {	
			super.setFrameScale(scales[scaleStep], scales[scaleStep]);
			scaleStep++;
		}
		
		if (rotateStep < rotations.length) {	
			super.setFrameRotate(rotations[rotateStep]);
			rotateStep++;
		}
		
		super.draw(canvas);
	}
}
