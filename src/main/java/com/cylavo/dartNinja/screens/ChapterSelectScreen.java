/*
 * Chapter-select screen. The constructor extends the saved progress lists once. mergePending lays
 * out the backdrop, three set buttons and the star-total sprite, and presses reach
 * ChapterSelectListener through the shared buttonListener. setOneStars and setTwoStars are written
 * by the backdrop and stats sprites as they draw. The second-set button works only when passLevel
 * index 50 is 1; otherwise a lock image with no listener takes its place.
 */
package com.cylavo.dartNinja.screens;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.ButtonSprite;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.IntCallback;
import com.cylavo.fireBall.FixtureConfig;
import com.cylavo.fireBall.MainActivity;
import com.moon.yijianxiaobing.R;

public class ChapterSelectScreen extends BaseGame implements FixtureConfig {
	int setOneStars=0;	
	int setTwoStars=0;
	IntCallback buttonListener;
	MainActivity activity;

	public ChapterSelectScreen(MainActivity activity) {
		super(activity, designWidth, designHeight);
		buttonListener = new ChapterSelectListener(this);
		this.activity = activity;
		// first run with the second level set: extend the saved lists
		if (activity.gameData.gameInfo.get(15) == 0) {
			// The flag is set inside the same block that saves, so later runs skip the extension.
			activity.gameData.gameInfo.set(15, 1);
			for (int i = 0; i < 20; i++) {
				activity.gameData.levelMinTime.add(9999);
				activity.gameData.levelMinSlash.add(9999);
				activity.gameData.gameInfo.add(0);
				activity.gameData.highScore.add(0);
				activity.gameData.starNum.add(0);
				// Only the first new entry can start unlocked. It is inserted at index 50 as 1
				// when level index 49 is passed, so finishing set one opens set two.
				if (i == 0 && activity.gameData.passLevel.get(49) == 1) {
					activity.gameData.passLevel.add(50, 1);
				} else {
					activity.gameData.passLevel.add(0);
				}
			}
			activity.saveGameData();
		}

	}

	final int countSetOneStars() {
		int stars = 0;
		// Sums starNum indices 0 to 49, so the list must hold at least 50 entries.
		for (int j = 0; j < 50; j++) {
			stars += activity.gameData.starNum.get(j);
		}

		return stars;
	}

	@Override
	public void mergePending() {
		addBackgroundElement(new LevelSelectBackground(this, this));
		ButtonSprite sets1_button = new ButtonSprite(this,
				ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.set1_a,
				R.drawable.set1_b);
		// Positions are fractions of the design size. Here x is designWidth × 1.86 / 4.8 and y is
		// designHeight × 1.86 / 9.5.
		sets1_button.setPosition(designWidth * 1.86f / 4.8f, designHeight * 1.86f / 9.5f);
		sets1_button.setActionId(11);
		sets1_button.setListener(buttonListener);
		ButtonSprite sets2_button;
		if (activity.gameData.passLevel.get(50) == 1) {
			sets2_button = new ButtonSprite(this, ElfType.MEDIUM_SHOT,
					ElfType.BUTTON, R.drawable.set2_a, R.drawable.set2_b);
			sets2_button.setPosition(designWidth * 3.01f / 4.8f,
					designHeight * 4.06f / 9.5f);
			sets2_button.setActionId(12);
			sets2_button.setListener(buttonListener);
		} else {
			sets2_button = new ButtonSprite(this, ElfType.MEDIUM_SHOT,
					ElfType.BUTTON, R.drawable.set_lock, R.drawable.set_lock);
			sets2_button.setPosition(designWidth * 3.01f / 4.8f,
					designHeight * 4.06f / 9.5f);
		}
		// The third button gets no action id and no listener.
		ButtonSprite sets3_button = new ButtonSprite(this,
				ElfType.MEDIUM_SHOT, ElfType.BUTTON, R.drawable.set_unsee,
				R.drawable.set_unsee);
		sets3_button.setPosition(designWidth * 1.86f / 4.8f,
				designHeight * 6.26f / 9.5f);
		addBackgroundElement(sets1_button);
		addBackgroundElement(sets2_button);
		addBackgroundElement(sets3_button);
		addBackgroundElement(new ChapterStatsElf(this, this));
	}

	@Override
	protected void onResume() {
		playSound(30);
	}
}
