/*
 * Click handler for the sound effects button. It plays a click, then silences effects if they are
 * on or restores the volume if they are off, and swaps the button image in both cases.
 */
package com.cylavo.fireBall;

import com.cylavo.talroVel.ButtonSprite;
import com.cylavo.talroVel.IntCallback;
import com.moon.yijianxiaobing.R;

//声音的开关
class SoundToggleListener extends IntCallback {
	final SettingsMenu owner;
	private final ButtonSprite menu;

	SoundToggleListener(SettingsMenu owner, ButtonSprite menu)
	{
		this.owner = owner;
		this.menu = menu;

	}
	@Override

	public void onResult(int result)
	{
		//播放点击声音，然后判断音效是否开着：开着就关闭，否则打开。


		owner . mGame . getSoundManager(). playEffect (R.raw.click );

		// The click plays before the state check, so switching effects off still makes its click
		// sound.
		if(!owner . mGame .  getSoundManager() . isSilent()){

			owner . mGame .  getSoundManager() . silence();

			//关闭音效了
			menu.toggleImage();
		}else{
			owner . mGame .  getSoundManager()  . restoreVolume();
			menu.toggleImage();
		}
	}
}
