/*
 * Screen that pairs a StageBackground with a ScrollMenuLayer foreground, both added in
 * mergePending. Resuming plays sound 30.
 */
package com.cylavo.dartNinja.screens;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.fireBall.FixtureConfig;
import com.cylavo.fireBall.MainActivity;
import com.cylavo.fireBall.ScrollMenuLayer;

public class SplashScreen extends BaseGame implements FixtureConfig{

	public MainActivity activity;
	
	public SplashScreen(MainActivity activity) {
		super(activity, designWidth, designHeight);
		this.activity = activity;	
		
	}
	

	@Override
	public void mergePending() {
		
		addBackgroundElement(new StageBackground(this));
		addForegroundElement(new ScrollMenuLayer(this));
		
	}

	
	@Override
	protected void onResume() {
	    playSound(30);
	}
}
