package com.cylavo.dartNinja.screens;

import com.cylavo.dartNinja.physics.DartBoardSpinner;
import com.cylavo.talroVel.BaseGame;
import com.cylavo.fireBall.FixtureConfig;
import com.cylavo.fireBall.GameData;
import com.cylavo.fireBall.MainActivity;
import com.cylavo.fireBall.PointIndicator;


/**
 * Level page screen; the page it opens on is stored in activity.pageIndex, derived from how many
 * levels are passed.
 */
public class LevelPageScreen extends BaseGame implements FixtureConfig {

	public int mode;
	public MainActivity activity;
	public int starCount;
	public GameData gameData;
	public LevelPageScreen(MainActivity activity,int inputmode) {
		super(activity, designWidth, designHeight);
		mode = inputmode;
		this.activity = activity;
		// openingPage reads mode, so mode must be assigned before this call.
		activity.pageIndex = openingPage();
		
		starCount = 0;				
		gameData = activity.gameData;	
	}
	
	/**
	 * Each 1 in passLevel counts as passed, starting from -1, so 10 passed levels give 9/10 = page
	 * 0 and 11 give page 1. Mode 1 caps the page at 4; mode 2 subtracts 5 and floors at 0.
	 */
	private int  openingPage()
	{
		int page = -1;
		for(Integer i: activity.gameData.passLevel){
			if(i.intValue()==1)
				page++;
		}
		// ten levels per page
		page = (page/10);
		if(mode==1){
			if(page>4)
				page=4;
		}else if(mode ==2){
			if(page<5)
				page=0;
			else
				page = page - 5;
		}else{
			page=0;
		}	
		
		return page;
	}

	@Override
	public void mergePending() {
		addBackgroundElement(new LevelPageBackground(this,this));
		addBackgroundElement(new PointIndicator(this));
		addForegroundElement(new DartBoardSpinner(this,mode));		
	}
	@Override
	protected void onResume() {
	    playSound(31);
	}

}
