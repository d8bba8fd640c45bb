/*
 * A ball spawned below the screen at one of three random x positions that rises each calc step,
 * spinning 20 degrees per step, with left, centre or right drift, until it leaves sideways.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

public class FlyingBall extends TextSprite {

	private int angle;
	private int x, y, direction;

	public FlyingBall(LevelScene g) {
		super(g, ElfType.TOP_LAYER);
		// Truncating Math.random()*3 gives 0, 1 or 2 with equal odds.
		direction = (int)(Math.random()*3);
		if(direction==0){
			x = (int) (-.2f * screenWidth);
			y = (int) (1.2f * screenHeight);
			angle = 0;
		}
		else if(direction==1){
			x = (int) (.4f * screenWidth);
			y = (int) (1.2f * screenHeight);
			angle = 0;
		}
		else if(direction==2){
			x = (int) (1.2f * screenWidth);
			y = (int) (1.2f * screenHeight);
			angle = 0;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// Rotating about the ball's own centre makes it spin in place rather than orbit.
		canvas.rotate(angle, x, y);
		canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.ball_540_1),
				x - BitmapCache.getBitmap(game, R.drawable.ball_540_1).getWidth() / 2,
				y - BitmapCache.getBitmap(game, R.drawable.ball_540_1).getHeight() / 2, this.paint);
		canvas.restore();
	}

	@Override
	public void calc() {
		angle += 20;
		if(direction == 0){
			// Steps are given for a 480x800 layout and scaled: on a 960-wide screen the sideways
			// step is 72 px.
			x = (int) (x + (36 * screenWidth / 480f));
			y = (int) (y - (60 * screenHeight / 800f));
		}
		else if(direction == 1){
			x = (int) (x + (6 * screenWidth / 480f));
			y = (int) (y - (60 * screenHeight / 800f));
		}
		else if(direction == 2){
			x = (int) (x - (36 * screenWidth / 480f));
			y = (int) (y - (60 * screenHeight / 800f));
		}
		

		// The ball is hidden once it passes 1.2 times the screen width, or as far out on the left.
		if (x > (int) (1.2f * screenWidth) || x < (int) (-.2f * screenWidth))
			this.setVisible(false);
	}

}
