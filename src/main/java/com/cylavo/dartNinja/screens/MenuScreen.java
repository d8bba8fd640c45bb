/*
 * Settings screen built from a bg_1121 backdrop and a SettingsMenu foreground layer. It plays
 * sound 30 on resume and sound 31 on each pane switch.
 */
package com.cylavo.dartNinja.screens;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.fireBall.FixtureConfig;
import com.cylavo.fireBall.MainActivity;
import com.cylavo.fireBall.SettingsMenu;

public class MenuScreen extends BaseGame implements FixtureConfig{

	public MenuScreen(MainActivity activity) {
		super(activity, designWidth, designHeight);
	}

	@Override
	public void mergePending() {
		addBackgroundElement(new MenuScreenBackground(this,this));		
		addForegroundElement(new SettingsMenu(this));
		
	}
	
	@Override
	protected void onResume() {
	    playSound(30);
	}
	
	@Override
	public void switchPane() {
	    // The sound plays before the base class performs the switch.
	    playSound(31);
	    super.switchPane();
	}

}
