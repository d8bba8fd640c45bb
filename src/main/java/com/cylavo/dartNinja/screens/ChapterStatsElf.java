/*
 * Star-count overlay for ChapterSelectScreen. On each draw it recomputes both set totals into the
 * screen's fields, then draws a star icon and a white count for each set it shows.
 */
package com.cylavo.dartNinja.screens;

import android.graphics.Canvas;
import android.graphics.Color;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.fireBall.GameConfig;
import com.moon.yijianxiaobing.R;

/**
 * Draws the first set's star total out of 250 and, once passLevel index 50 is 1, the second set's
 * out of 100.
 */
class ChapterStatsElf extends com.cylavo.fireBall.TextSprite {

	final ChapterSelectScreen screen;

	public ChapterStatsElf(ChapterSelectScreen screen,BaseGame game) { 
		super(game, ElfType.MEDIUM_SHOT);
		this.screen = screen;
		
		
	}

	@Override
	public void draw(Canvas canvas) {
		screen.setOneStars = screen.countSetOneStars();		
		// Reset before summing, because the field keeps its value between frames.
		screen.setTwoStars = 0;
		// Set two covers starNum indices 50 to 69, the twenty entries the screen constructor
		// appends.
		for (int j = 50; j < 70; j++)
			screen.setTwoStars += screen.activity.gameData.starNum.get(j);
		// Icon positions use screenWidth and screenHeight, not the design size that the buttons
		// use.
		canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.chapter_star), screenWidth*0.95f/4.8f, screenHeight*1.73f/9.5f, paint);
		if(screen.activity.gameData.passLevel.get(50)==1){
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.chapter_star), screenWidth*2.10f/4.8f, screenHeight*3.33f/8f, paint);
		}
		 // The text size scales with GameConfig.textScale, so 36 is the size at a scale of 1.
		 paint.setTextSize(36f*GameConfig.textScale);
		 paint.setColor(Color.WHITE);
		 canvas.drawText(screen.setOneStars+"/250", 0.36041665f*screenWidth, 0.24125f*screenHeight, paint);
		 if(screen.activity.gameData.passLevel.get(50)==1){
			 canvas.drawText(screen.setTwoStars+"/100", 0.60000f*screenWidth, 0.47875f*screenHeight, paint);
		 }
	}
}
