/*
 * Full-screen backdrop for StageScreen that picks one cached bitmap from its chapter number and
 * paints it at the canvas origin on every draw.
 */
package com.cylavo.dartNinja.screens;

import android.graphics.Canvas;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.fireBall.TextSprite;
import com.moon.yijianxiaobing.R;

class ChapterBackground extends TextSprite {

	final StageScreen owner;
	/**
	 * Stays -1 when the two-argument constructor is used, and -1 selects the default bg_1121
	 * image.
	 */
	private int chapter=-1;
	
	public ChapterBackground(StageScreen owner,BaseGame game) {
		super(game, ElfType.BACKGROUND);
		this.owner = owner;		
		
	}
	public ChapterBackground(StageScreen owner,BaseGame game,int input) {
		super(game, ElfType.BACKGROUND);
		this.owner = owner;	
		chapter = input;
	}

	@Override
	public void draw(Canvas canvas) {
		if(chapter==-1){
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_1121), 0, 0, paint);
		}else if(chapter/10==0){
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_0111), 0, 0, paint);
		}else if(chapter/10==1){
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_1121_2), 0, 0, paint);
		}else if(chapter/10==2){
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_2131), 0, 0, paint);
		}else if(chapter/10==3){
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_3141), 0, 0, paint);
		}else if(chapter/10==4){
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_4150), 0, 0, paint);
		}else if(chapter/10==5){
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_5160), 0, 0, paint);
		}else if(chapter/10==6){
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.bg_6170), 0, 0, paint);
		}
	}
}
