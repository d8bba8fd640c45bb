/*
 * Stage screen whose constructors, not mergePending, add a ChapterBackground and a StageLayer.
 * Without a stage number, the layer gets gameData.gameInfo index 0 and code 100, while the
 * backdrop keeps its default image. With one, both receive the stage and the layer gets 101.
 */
package com.cylavo.dartNinja.screens;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.fireBall.FixtureConfig;
import com.cylavo.fireBall.MainActivity;
import com.cylavo.fireBall.StageLayer;

public class StageScreen extends BaseGame implements FixtureConfig{

	public StageScreen(MainActivity activity) {
		super(activity, designWidth, designHeight);
		addBackgroundElement(new ChapterBackground(this,this));
		addForegroundElement(new StageLayer(this,activity.gameData.gameInfo.get(0),100));
		
	}
	
	public StageScreen(MainActivity activity,int stage) {
		super(activity, designWidth, designHeight);
		addBackgroundElement(new ChapterBackground(this,this,stage));
		addForegroundElement(new StageLayer(this,stage,101));
		
	}

	@Override
	public void mergePending() {
		
	}
	
	@Override
	protected void onResume() {
	    playSound(30);
	}
	
	@Override
	public void switchPane() {
	    playSound(31);
	    super.switchPane();
	}

}
