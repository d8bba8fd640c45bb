/*
 * Button callback for ChapterSelectScreen. Action 11 sets activity.mode to 1 and action 12 sets it
 * to 2; each then plays the click and switchpane effects and calls playSound(25). Other ids are
 * ignored.
 */
package com.cylavo.dartNinja.screens;

import com.cylavo.talroVel.IntCallback;
import com.moon.yijianxiaobing.R;

class ChapterSelectListener extends IntCallback {
	final ChapterSelectScreen screen;

	ChapterSelectListener(ChapterSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(int actionId) {
		switch (actionId) {
		case 11: // 1-50
		{
			screen.activity.mode =1;
			screen.getSoundManager().playEffect(R.raw.click);
			screen.getSoundManager().playEffect(R.raw.switchpane);
			screen.playSound(25);
		}
			break;
		case 12:// 51-100
		{
			screen.activity.mode =2;
			screen.getSoundManager().playEffect(R.raw.click);
			screen.getSoundManager().playEffect(R.raw.switchpane);
			screen.playSound(25);
		}
			break;
		default:
			// do nothing
		}
	}
}
