/*
 * Draws a row of five stars on a result screen, with the first starType slots as star_a and the
 * rest as star_b. Positions are fixed fractions of the screen: every star's top is at 0.1875 of
 * screenHeight, and the left edges run from about 0.1875 to 0.6875 of screenWidth in steps of
 * 0.125.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

class StarLayer extends TextSprite {

	// Variables
	final LevelResultLayer owner;
	// Number of filled stars
	private int starType;

	// Constructor
	public StarLayer(LevelResultLayer owner, LevelScene game, int star) {
		super(game, ElfType.FROEGROUND);
		this.owner = owner;
		// Taken as given, with no range check; values 1 to 5 set how many slots are filled.
		this.starType = star;
	}

	@Override
	public void draw(Canvas canvas) {
		// save and restore leave the canvas state as they found it for later sprites.
		canvas.save();
		
		// Example on a 480x800 screen: the top-left corners sit at y = 150 and x = 90, 150, 210,
		// 270 and 330, so the stars start 60 pixels apart.
		if (starType == 1) {
			// drawBitmap puts the bitmap's top-left corner at the given point, so each star
			// extends right of and below its point.
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_a), screenWidth * 0.18749999f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_b), screenWidth * 0.3125f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_b), screenWidth * 0.43749997f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_b), screenWidth * 0.5625f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_b), screenWidth * 0.68749994f, screenHeight * 0.1875f, paint);
		} else if (starType == 2) {
			// starType 2: the first two slots use star_a and the last three use star_b.
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_a), screenWidth * 0.18749999f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_a), screenWidth * 0.3125f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_b), screenWidth * 0.43749997f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_b), screenWidth * 0.5625f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_b), screenWidth * 0.68749994f, screenHeight * 0.1875f, paint);
		} else if (starType == 3) {
			// starType 3: three filled slots, then two empty ones.
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_a), screenWidth * 0.18749999f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_a), screenWidth * 0.3125f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_a), screenWidth * 0.43749997f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_b), screenWidth * 0.5625f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_b), screenWidth * 0.68749994f, screenHeight * 0.1875f, paint);
		} else if (starType == 4) {
			// starType 4: only the last slot stays star_b.
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_a), screenWidth * 0.18749999f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_a), screenWidth * 0.3125f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_a), screenWidth * 0.43749997f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_a), screenWidth * 0.5625f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_b), screenWidth * 0.68749994f, screenHeight * 0.1875f, paint);
		} else if (starType == 5) {
			// starType 5 fills all five slots with star_a.
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_a), screenWidth * 0.18749999f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_a), screenWidth * 0.3125f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_a), screenWidth * 0.43749997f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_a), screenWidth * 0.5625f, screenHeight * 0.1875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_a), screenWidth * 0.68749994f, screenHeight * 0.1875f, paint);
		}
		
		// When starType is outside 1 to 5, for example 0, this is reached with nothing drawn.
		canvas.restore();
	}
}
