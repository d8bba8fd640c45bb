/*
 * Draws the page-indicator dots along the bottom of a LevelPageScreen. On every frame it reads the
 * screen's mode and the activity's pageIndex and picks which dot is highlighted, so page changes
 * show without rebuilding the sprite. The dots are placed as fractions of the static screen size.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;

import com.cylavo.dartNinja.screens.LevelPageScreen;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

public class PointIndicator extends TextSprite {

	/**
	 * Kept so that mode and activity.pageIndex are read fresh on every draw.
	 */
	private LevelPageScreen screen;
	public PointIndicator(LevelPageScreen levelPageScreen) {
		super(levelPageScreen, ElfType.MEDIUM_SHOT);
		screen = levelPageScreen;
		
	}
	@Override
	public void draw(Canvas canvas) {
		// Page dots: the current pageIndex draws as point_a and the rest as point_b; mode 1 has
		// five pages and mode 2 two.
		if (screen.mode == 1) {
			// A pageIndex outside 0 to 4 draws no dots.
			switch (screen.activity.pageIndex) {
				case 0:
					// The five x slots step by 0.125 of the width, from 0.229 to 0.729, all at
					// 0.94375 of the height; on 480x800 that puts them at x about 110, 170, 230,
					// 290 and 350, at y 755.
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_a),0.22916666f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.35416666f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.47916663f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.6041667f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.7291666f*screenWidth,0.94375f*screenHeight,paint);
					break;
				// Each case draws the same five slots and moves point_a only to the slot that
				// matches pageIndex.
				case 1:
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.22916666f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_a),0.35416666f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.47916663f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.6041667f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.7291666f*screenWidth,0.94375f*screenHeight,paint);
					break;
				case 2:
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.22916666f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.35416666f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_a),0.47916663f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.6041667f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.7291666f*screenWidth,0.94375f*screenHeight,paint);
					break;
				case 3:
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.22916666f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.35416666f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.47916663f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_a),0.6041667f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.7291666f*screenWidth,0.94375f*screenHeight,paint);
					break;
				case 4:
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.22916666f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.35416666f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.47916663f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.6041667f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_a),0.7291666f*screenWidth,0.94375f*screenHeight,paint);
					break;
			}
		} else if (screen.mode == 2) {
			// The two pages reuse the second and fourth slots of mode 1, at x about 170 and 290 on
			// a 480-wide screen, one on each side of the middle slot at 230.
			switch (screen.activity.pageIndex) {
				case 0:
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_a),0.35416666f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.6041667f*screenWidth,0.94375f*screenHeight,paint);
					break;
				case 1:
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_b),0.35416666f*screenWidth,0.94375f*screenHeight,paint);
					canvas.drawBitmap(BitmapCache.getBitmap(screen, R.drawable.point_a),0.6041667f*screenWidth,0.94375f*screenHeight,paint);
					break;
				// An index other than 0 or 1 draws nothing here as well.
				default: break;
			}
		}		
		
	}

}
