/*
 * Game activity that sets the design resolution from the screen density, loads saved progress,
 * derives the achievement state from it, and switches scenes on numbered game messages.
 * initFirstScene runs first: it sets the static screen sizes and then calls initResources.
 * handleGameMessage picks scenes using the shared mode, levelIndex and nextScreen fields, and
 * nextLevel updates those fields for case 26.
 */
package com.cylavo.fireBall;

import android.os.Message;

import com.cylavo.dartNinja.screens.ChapterSelectScreen;
import com.cylavo.dartNinja.screens.LevelPageScreen;
import com.cylavo.dartNinja.screens.MainMenuScreen;
import com.cylavo.dartNinja.screens.MenuScreen;
import com.cylavo.dartNinja.screens.SplashScreen;
import com.cylavo.dartNinja.screens.StageScreen;
import com.cylavo.talroVel.Actor;
import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.BasicGameActivity;
import com.cylavo.talroVel.Element;
import com.cylavo.talroVel.box2d.PhysicsSprite;
import com.moon.yijianxiaobing.R;

import talroVel.module.promote.AppInfoManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

public class MainActivity extends BasicGameActivity implements GameHost{
	/**
	 * Set by loadGameData and null until then, so updateAchievements and cases 32 and 33 need it
	 * loaded first.
	 */
	public GameData gameData;
	public int mode = 1;
	public int levelIndex =0;
	public int pageIndex = 0;
	/**
	 * Read by cases 26 and 29; in case 26, -2 and -1 are special values, and any other value is
	 * passed to StageScreen.
	 */
	public int nextScreen=-1;
	/**
	 * Achievement points summed by updateAchievements, which resets the value to 0 on each call.
	 */
	int levelScore = 0;

	/**
	 * The order matters: loadGameData must run before updateAchievements, which reads gameData
	 * fields.
	 */
	private void initResources() {
		AppInfoManager.init(this);
		
		getSoundManager().playMusic("music/bg_music.ogg");
		
		this.loadGameData();
		this.updateAchievements();
		
		getSoundManager().loadEffects(R.raw.click, R.raw.switchpane, R.raw.extralife,
				R.raw.gai, R.raw.gai1, R.raw.peng, 
				R.raw.cut1,R.raw.cut2,R.raw.explode,R.raw.explode1,R.raw.gamefail,
				R.raw.gamesucc, R.raw.invisible, R.raw.pick, R.raw.slowtime, R.raw.wave);
	}
	@Override
	protected void handleGameMessage(Message event) {
		// Codes not listed fall to default and do nothing.
		switch(event.what)
		{
			case 17:
				this.pushScene(new ChapterSelectScreen(this));
				break;
			case 18:
				this.pushScene(new LevelScene(this, mode, levelIndex));				
				break;
			case 23:
				// restart the current level
				this.replaceScene(new LevelScene(this, mode, levelIndex));				
				break;
			case 25:
				this.pushScene(new LevelPageScreen(this,mode));				
				break;
			case 26:
				// -2 replays the level, -1 opens the stage list, otherwise the given stage
				if (nextScreen == -2)
					this.replaceScene(new LevelScene(this, mode, levelIndex));
				else if(nextScreen == -1) 
					this.pushScene(new StageScreen(this));
				else this.replaceScene(new StageScreen(this,nextScreen));
				break;
			case 27:
				this.pushScene(new SplashScreen(this));				
				break;
			case 28:
				this.pushScene(new MenuScreen(this));
				break;
			case 29:
				this.pushScene(new StageScreen(this,nextScreen));				
				break;
			case 30:
				super.onGameStop();
				break;
			case 31:
				super.onGameStart();
				break;
			// The second argument is levelIndex + 1, so index 0 is sent as 1, leaving 0 for the
			// total sent by case 33.
			case 32:
				// submit the score of the current level
				com.ixsatro.client.android.ui.ScoreClient.getInstance().submitScore(gameData.highScore.get(levelIndex), levelIndex + 1);
				break;
			case 33:
				// submit the total score
				com.ixsatro.client.android.ui.ScoreClient.getInstance().submitScore(gameData.totalHighScore, 0);
				break;
			default:
				break;
			}	
	}

	/**
	 * Opens the level after the current one, or first its intro page when it is a milestone.
	 */
	public void nextLevel() {
		// Example: from levelIndex 9 the increment gives 10, a listed milestone, so nextScreen
		// becomes 10 and case 26 opens StageScreen with 10; from 10 it gives 11, so nextScreen is
		// -2 and case 26 replaces the scene with the LevelScene at index 11.
		levelIndex ++;
		// levels from 51 on are set 2
		if (levelIndex >= 50)
			mode = 2;
		// milestone levels keep their number, all others get -2
		 if(levelIndex == 0 ||levelIndex ==10||levelIndex ==5||levelIndex ==15||levelIndex ==20||
				 levelIndex ==30||levelIndex ==25||levelIndex ==50||levelIndex ==55 ){
			 nextScreen = levelIndex;
		 }else{
			 nextScreen = -2; 
		 }
		playSound(26);
	}

	@Override
	public void saveGameData() {
		// Serializes all of gameData to a fixed file in the app's data directory. A failure to
		// open or write is printed and ignored, and the stream is closed in finally only if it was
		// opened.
		FileOutputStream out =null;
		try {
			out = new FileOutputStream("data/data/com.moon.yijianxiaobing/1_replay.data");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (out!=null) {
			try {
				ObjectOutputStream objStream = new ObjectOutputStream(out);
				objStream.writeObject(gameData);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}

	@Override	
	public void initFirstScene() {
		com.ixsatro.client.android.ui.ScoreClient.setIcon(R.drawable.icon);
		// Density above 160 uses a 480x800 design size at full text and sprite scale; 160 or below
		// uses 320x480 with text at 0.6 and sprites at 0.62. Each branch sets the same sizes in
		// Element, BaseGame, Actor, PhysicsSprite, TextSprite and GameConfig.
		if (this.getScreenDensity()>160){
			GameConfig.textScale= 1;
			GameConfig.spriteScale= 1;
			Element.GAME_HEIGHT = 800;
			Element.GAME_WIDTH = 480;
			BaseGame.frameTime = 70;
			BaseGame.designHeight = 800;
			BaseGame.designWidth = 480;
			Actor.designHeight = 800;
			Actor.designWidth = 480;
			PhysicsSprite.screenHeight = 800;
			PhysicsSprite.screenWidth = 480;
			TextSprite.screenHeight = 800;
			TextSprite.screenWidth = 480;
			GameConfig.setScreenSize(480, 800);
		}
		else if (this.getScreenDensity()<=160){
			GameConfig.textScale= 0.6f;
			GameConfig.spriteScale= 0.62f ;
			Element.GAME_HEIGHT = 480;
			Element.GAME_WIDTH = 320;
			BaseGame.frameTime = 70;
			BaseGame.designHeight = 480;
			BaseGame.designWidth = 320;
			Actor.designHeight = 480;
			Actor.designWidth = 320;
			PhysicsSprite.screenHeight = 480;
			PhysicsSprite.screenWidth = 320;
			TextSprite.screenHeight = 480;
			TextSprite.screenWidth = 320;
			GameConfig.setScreenSize(320, 480);
		}
		currentScene = new MainMenuScreen(this);
		this.initResources();
	}
	public void loadGameData() {
		// A missing file, corrupt stream or unknown class is printed and leaves gameData as it
		// was; if gameData is still null afterwards, a fresh GameData with default entries is
		// used.
		FileInputStream in =null;
		try {
			in = new FileInputStream("data/data/com.moon.yijianxiaobing/1_replay.data");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		if (in!=null) {
			try {
				ObjectInputStream objStream;
				objStream = new ObjectInputStream(in);
				try {
					gameData = (GameData) objStream.readObject();
				} catch (OptionalDataException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (gameData == null) {
			gameData = new GameData();				
		}
		
	}
	/**
	 * Recomputes everything from the saved totals on each call. Each achievement either sets its
	 * gameInfo index (1 to 8) to 1, sets achievements[n][0] to 100 and adds points, or stores
	 * progress toward its threshold. Points can reach 5+10+25+15+30+25+30+60 = 200, which hits the
	 * top rank only when all are earned; below 5 points, index 9 and the title are left untouched.
	 */
	public void updateAchievements() {
		levelScore=0;
		
		//Achievement 2
		if (gameData.totalSlashCount > 100) {
			// Higher slash tiers are checked only inside this branch; for example, 1500 earns this
			// one, so row 2 shows 1500/20 = 75 and row 3 shows 1500/300 = 5.
			levelScore += 5;
			gameData.gameInfo.set(1, 1);
			GameConfig.achievements[1][0]=100;
			//Achievement 3
			if (gameData.totalSlashCount > 2000) {
				levelScore += 10;
				GameConfig.achievements[2][0]=100;
				gameData.gameInfo.set(2, 1);
				
				//Achievement 4
				if (gameData.totalSlashCount > 30000) {
					gameData.gameInfo.set(3,  1);
					levelScore += 25;
					GameConfig.achievements[3][0]=100;
				}
				else
					GameConfig.achievements[3][0]=gameData.totalSlashCount/300;
			}
			else{
				GameConfig.achievements[2][0]=gameData.totalSlashCount/20;
				GameConfig.achievements[3][0]=gameData.totalSlashCount/300;
			}
		}
		else{
			GameConfig.achievements[1][0]=gameData.totalSlashCount;
			GameConfig.achievements[2][0]=gameData.totalSlashCount/20;
			GameConfig.achievements[3][0]=gameData.totalSlashCount/300;
		}
		
		//Achievement 5
		if (gameData.totalTime > 3600) {
			levelScore += 15;
			gameData.gameInfo.set(4, 1);
			GameConfig.achievements[4][0]=100;
			//Achievement 6
			if (gameData.totalTime > 86400) {
				GameConfig.achievements[5][0]=100;
				levelScore += 30;
				gameData.gameInfo.set(5, 1);
			}
			else
				GameConfig.achievements[5][0]=gameData.totalTime/864;
		}
		else{
			// Below the first threshold, both rows divide totalTime by one hundredth of their
			// threshold; for example, 1800 gives 50 and 2.
			GameConfig.achievements[4][0]=gameData.totalTime/36;
			GameConfig.achievements[5][0]=gameData.totalTime/864;
		}
		
		//Achievement 7
		if (gameData.highScore.get(0) >= 20000) {
			// Uses the high score of level index 0 only.
			levelScore += 25;
			gameData.gameInfo.set(6, 1);
			GameConfig.achievements[6][0]=100;
		}
		else
			GameConfig.achievements[6][0]=gameData.highScore.get(0)/200;
		
		//Achievement 8
		if (gameData.totalHighScore >= 450000) {
			// For example, 500000 earns row 7 for 30 points and leaves row 8 at 500000/6000 = 83.
			levelScore += 30;
			gameData.gameInfo.set(7, 1);
			GameConfig.achievements[7][0]=100;
			//Achievement 9
			if (gameData.totalHighScore >= 600000) {
				levelScore += 60;
				gameData.gameInfo.set(8, 1);
				GameConfig.achievements[8][0]=100;
			}
			else
				GameConfig.achievements[8][0]=gameData.totalHighScore/6000;
		}
		else{
			GameConfig.achievements[7][0]=gameData.totalHighScore/4500;
			GameConfig.achievements[8][0]=gameData.totalHighScore/6000;
		}		
		
		//Achivement 1
		if (levelScore >= 5 && levelScore < 30) 
		{
			gameData.gameInfo.set(9, 1);
			GameConfig.achievements[0][0]="Level 2: Primary Ninja";
		}
		else if (levelScore >= 30 && levelScore < 60) 
		{
			gameData.gameInfo.set(9, 2);
			GameConfig.achievements[0][0]="Level 3: Missing Ninja";
		}
		else if (levelScore >= 60 && levelScore < 90) 
		{
			gameData.gameInfo.set(9, 3);
			GameConfig.achievements[0][0]="Level 4: Lighting Ninja";
		}
		else if (levelScore >= 90 && levelScore < 140) 
		{
			gameData.gameInfo.set(9, 4);
			GameConfig.achievements[0][0]="Level 5: Sky Ninja";
		}
		else if (levelScore >= 140 && levelScore < 200) 
		{
			gameData.gameInfo.set(9, 5);
			GameConfig.achievements[0][0]="Level 6: Ninja King";
		}
		else if (levelScore >= 200) 
		{
			gameData.gameInfo.set(9, 6);
			GameConfig.achievements[0][0]="Level 7: God of Dart Ninja";
		}
		
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// When the app resumes, a LevelScene that is the current scene gets resetTransition; other
		// scenes are left alone.
		if (this.currentScene!=null) {
			if (this.currentScene instanceof LevelScene) {
				((LevelScene)this.currentScene).resetTransition();
			}
		}
	}
}
