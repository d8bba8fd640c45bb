/*
 * Draws one page of a horizontally paged level-select screen: a shared background bitmap placed by
 * page, with a caption naming that page's ten-level range.
 */
package com.cylavo.dartNinja.physics;

import android.graphics.Canvas;

import com.cylavo.dartNinja.screens.LevelPageScreen;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.fireBall.GameConfig;
import com.cylavo.fireBall.TextSprite;
import com.moon.yijianxiaobing.R;

class RangeLabel extends TextSprite {
	
	final DartBoardSpinner level;
	private int rangeIndex;
	
	public RangeLabel(DartBoardSpinner boardLayer, LevelPageScreen levelScreen, int index) {
		super(levelScreen, ElfType.MEDIUM_SHOT);
		level = boardLayer;
		rangeIndex = index;
	}

	@Override
	public void draw(Canvas canvas) {
		float targetX;
		canvas.save();
		// Each page sits one screen width further right and is shifted back by the current page,
		// so rangeIndex 2 with pageIndex 1 and screenWidth 720 lands at starCount + 720.
		targetX = level.board.starCount + (rangeIndex * screenWidth) - ((level.board.activity.pageIndex) * screenWidth);
		canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.levels_bg), targetX, 0, paint);
		// The text size is set on the shared paint on every draw, scaled by GameConfig.scale.
		paint.setTextSize(40 * GameConfig.scale);
		// Only indexes 0 to 4 get a caption; any other index draws just the background.
		if (rangeIndex == 0) {
		canvas.drawText("1-10", targetX + (screenWidth * 0.45208332f), screenHeight * 0.08375f, paint);
		} else if (rangeIndex == 1){
		canvas.drawText("11-20", targetX + (screenWidth * 0.45208332f), screenHeight * 0.08375f, paint);	
		} else if (rangeIndex == 2){
			canvas.drawText("21-30", targetX + (screenWidth * 0.45208332f), screenHeight * 0.08375f, paint);	
		} else if (rangeIndex == 3){
			canvas.drawText("31-40", targetX + (screenWidth * 0.45208332f), screenHeight * 0.08375f, paint);	
				}else if (rangeIndex == 4){
			canvas.drawText("41-50", targetX + (screenWidth * 0.45208332f), screenHeight * 0.08375f, paint);	
				}
		canvas.restore();
	}

}
