/*
 * Routes main-menu button ids to actions. Each known id first plays the click and switchpane
 * effects. Ids 1, 3 and 4 then call playSound with 17, 28 and 26. Id 2 opens the leaderboard, 5
 * the more page and 6 the achievement page. Any other id is ignored.
 */
package com.cylavo.dartNinja.screens;

import android.content.Intent;

import com.cylavo.dartNinja.achievement.AchievementActivity;
import com.cylavo.talroVel.ActivityLauncher;
import com.cylavo.talroVel.IntCallback;
import com.cylavo.more.MoreActivity;
import com.moon.yijianxiaobing.R;
import com.ixsatro.client.android.ui.LeaderboardsScreenActivity;

class MainMenuListener extends IntCallback {
	final MainMenuScreen menu;

	MainMenuListener(MainMenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public void onResult(int actionId) {
		switch (actionId) {
		case 1: // play;
		{
			menu.getSoundManager().playEffect(R.raw.click);
			menu.getSoundManager().playEffect(R.raw.switchpane);
			menu.playSound(17);
		}
			break;
		case 2:// requestScore
		{
			menu.getSoundManager().playEffect(R.raw.click);
			menu.getSoundManager().playEffect(R.raw.switchpane);
			// Submits gameData.totalHighScore before starting the leaderboard activity, which gets
			// a mode extra of 0.
			com.ixsatro.client.android.ui.ScoreClient.getInstance().submitScore(menu.activity.gameData.totalHighScore, 0);
			
			Intent intent = new Intent(menu.getActivity(), LeaderboardsScreenActivity.class);
			intent.putExtra("mode", 0);        
			menu.getActivity().startActivity(intent);
		}
			break;
		case 3:// options
		{
			menu.getSoundManager().playEffect(R.raw.click);
			menu.getSoundManager().playEffect(R.raw.switchpane);
			menu.playSound(28);
		}
			break;
		case 4:// help;
		{
			// Only the help action sets nextScreen, clearing it to -1 before the sound call.
			menu.activity.nextScreen = -1;
			menu.getSoundManager().playEffect(R.raw.click);
			menu.getSoundManager().playEffect(R.raw.switchpane);
			menu.playSound(26);

		}
		

			break;
		case 5:// more;
		{
			menu.getSoundManager().playEffect(R.raw.click);
			menu.getSoundManager().playEffect(R.raw.switchpane);
			ActivityLauncher.launchActivity(menu.getActivity(),MoreActivity.class);
		}

			break;
		case 6:// achievement;
		{
			menu.getSoundManager().playEffect(R.raw.click);
			menu.getSoundManager().playEffect(R.raw.switchpane);
			// Achievements are updated before the achievement activity is launched.
			menu.activity.updateAchievements();
			ActivityLauncher.launchActivity(menu.getActivity(),AchievementActivity.class);
			}
			break;
		default:
			// do nothing
		}
	}
}
