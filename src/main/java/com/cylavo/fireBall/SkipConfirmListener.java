/*
 * Handles the rating prompt's buttons. Value 0 dismisses it and value 1 opens the app's store
 * page. In both cases gameInfo entry 11 becomes 100, so LevelScene's check for 6 cannot fire
 * again, then the pane is switched and the background transition restarts. Any other value does
 * nothing.
 */
package com.cylavo.fireBall;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.cylavo.talroVel.IntCallback;
import com.moon.yijianxiaobing.R;

class SkipConfirmListener extends IntCallback
{
	final ConfirmDialog2 owner;

	SkipConfirmListener(ConfirmDialog2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResult(int value)
	{
		switch(value)
		{
		case 0:
			owner.game.getSoundManager().playEffect(R.raw.click);
			owner.game.activity.gameData.gameInfo.set(11,100);//不再显示评价提示
			owner.game.switchPane();
			owner.game.resetTransition();
			break;

		case 1://跳转到应用市场评价游戏

			owner.game.getSoundManager().playEffect(R.raw.click);
			// The store link is built from this app's own package name at run time.
			Uri uri = Uri.parse("market://details?id=" + owner.game.getActivity().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				owner.game.getActivity().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// no store app: the prompt still closes
				e.printStackTrace();
			}
			owner.game.activity.gameData.gameInfo.set(11, 100);
			owner.game.switchPane();
			// Only this branch clears skipPending.
			owner.game.skipPending = false;
			owner.game.resetTransition();
			break;

		default:
			break;
		}
	}
}
