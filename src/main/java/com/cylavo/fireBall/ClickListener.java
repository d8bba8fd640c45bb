/*
 * Button result handler for a LevelScene: result 1 plays the click sound, then opens the pause
 * menu; other results do nothing.
 */
package com.cylavo.fireBall;

import com.cylavo.talroVel.IntCallback;
import com.moon.yijianxiaobing.R;

class ClickListener extends IntCallback {
	
	final LevelScene game;

	ClickListener(LevelScene game) {
		this.game = game;
	}

	@Override
	public void onResult(int item) {
		switch (item) {

	
		case 1:
			game.getSoundManager().playEffect(R.raw.click);
			game.showPauseMenu();
			break;
		
		}
	}
}
