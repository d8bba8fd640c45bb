/*
 * Click handler for the music button. It plays a click and flips the sound manager between muted
 * and unmuted, swapping the button image in either case so the icon stays paired with the state.
 */
package com.cylavo.fireBall;

import com.cylavo.talroVel.ButtonSprite;
import com.cylavo.talroVel.IntCallback;
import com.moon.yijianxiaobing.R;

class MusicToggleListener  extends IntCallback
{
	final SettingsMenu owner;
	private final ButtonSprite menu;

	MusicToggleListener(SettingsMenu owner, ButtonSprite menu)
	{
		this.owner = owner;
		this.menu = menu;


	}

	@Override
	public void onResult(int result)
	{
		owner . mGame . getSoundManager(). playEffect (R.raw.click );
		if(!owner.mGame.getSoundManager().isMuted()) {
			owner.mGame.getSoundManager().mute();
			menu . toggleImage ();

		}else{
			owner.mGame.getSoundManager().unmute();
			menu . toggleImage ();

		}
	}


}
