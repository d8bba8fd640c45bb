/*
 * Animates a new-score badge sliding in, followed by a skip point icon. It is driven only by a
 * frame counter that each draw advances.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

class NewScoreAnimation extends TextSprite
{
	final LevelResultLayer owner;
	private int frameCount = 0;

	public NewScoreAnimation(LevelResultLayer owner, LevelScene scene)
	{
		super(scene, ElfType.FROEGROUND);
		this.owner = owner;
	}

	public void draw(Canvas canvas)
	{
		frameCount ++;
		canvas.save();
		// Frames 10 to 19 move the badge half a unit per frame. At frame 10 it sits at x = 8.2/4.8
		// of the width and y = -3.4/8 of the height; at frame 19 it sits at x = 3.7/4.8 and y =
		// 1.1/8. Frames before 10 draw nothing.
		if(10 <= frameCount && frameCount < 20)
		{
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.newscore), screenWidth * (13.2f - frameCount/2f)/4.8f, screenHeight * (-8.4f + frameCount/2f)/8f, paint);

		}
		else if(frameCount == 20)
		{
			canvas.drawBitmap(com.cylavo.talroVel.BitmapCache.getBitmap(game, R.drawable.skippoint), screenWidth/1.5f, screenHeight*0.2f, paint);
			// Frame 20 occurs only once, so the sound plays and the owner's flag is set a single
			// time. After that the icon is just redrawn.
			owner.skipBonusShown = true;
			game.getSoundManager().playEffect(R.raw.gai);

		}
		else if(frameCount > 20)
		{
			canvas.drawBitmap(com.cylavo.talroVel.BitmapCache.getBitmap(game, R.drawable.skippoint), screenWidth/1.5f, screenHeight*0.2f, paint);
		}

		canvas.restore();
	}
}
