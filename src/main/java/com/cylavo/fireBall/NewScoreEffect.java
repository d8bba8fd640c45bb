/*
 * Sprite for a LevelResultLayer that slides the newscore bitmap in over nine frames and then holds
 * it in place. On exactly the tenth frame it sets the layer's starBonusShown flag and plays the
 * gai effect.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

class NewScoreEffect extends TextSprite {
	private int frameCount;
	final LevelResultLayer outer;
	
	public NewScoreEffect(LevelResultLayer levelResultLayer, LevelScene scene) {
		super(scene, ElfType.LAYER_3);
		frameCount =0;
		this.outer = levelResultLayer;
	}
	@Override
	public void draw(Canvas canvas) {
		frameCount++;
		canvas.save();
		if (frameCount<10) {
			// Each frame moves the bitmap left and down by half a unit; frame 10 would give
			// exactly 3.45/4.8 = 0.71875 and 2.5/8 = 0.3125, the rest position used below.
			canvas.drawBitmap(BitmapCache.getBitmap(this.game, R.drawable.newscore),(8.45f-frameCount/2f)/4.8f*screenWidth,(-2.5f+frameCount/2f)/8f*screenHeight, paint);
		}
		else if (frameCount==10)
		{
			canvas.drawBitmap(BitmapCache.getBitmap(this.game, R.drawable.newscore),0.71875f*screenWidth,0.3125f*screenHeight, paint);
			outer.starBonusShown= true;
			this.game.getSoundManager().playEffect(R.raw.gai);
		}
		else {
			canvas.drawBitmap(BitmapCache.getBitmap(this.game, R.drawable.newscore),0.71875f*screenWidth,0.3125f*screenHeight, paint);
		}
		canvas.restore();
	}

}
