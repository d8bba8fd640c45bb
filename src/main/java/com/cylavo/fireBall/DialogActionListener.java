package com.cylavo.fireBall;

import com.cylavo.talroVel.IntCallback;
import com.moon.yijianxiaobing.R;

/**
 * The listener to handle event of the two buttons on dialog.
 */
class DialogActionListener extends IntCallback {
	
	/** The dialog owning this listener */
	final ConfirmDialog owner;
	
	DialogActionListener(ConfirmDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(int actionId) {
		// Action 0 only sets winConfirmed; action 1 spends a skip point and goes on to the next
		// level.
		switch (actionId) {
		case 0:
			owner.game.getSoundManager().playEffect(R.raw.click);
			owner.game.winConfirmed = true;
			break;
		case 1:
			// spend a skip point and mark the next level as passed
			owner.game.getSoundManager().playEffect(R.raw.click);
			// The skip point is spent, the next level is marked passed and stored as current, and
			// the data is saved before nextLevel runs.
			owner.game.activity.gameData.skipPointNum--;
			owner.game.activity.gameData.passLevel.set(owner.game.level+1, 1);
			owner.game.activity.gameData.gameInfo.set(0, owner.game.level+1);
			owner.game.activity.saveGameData();
			owner.game.activity.nextLevel();
			break;
		}
	}
	
}
