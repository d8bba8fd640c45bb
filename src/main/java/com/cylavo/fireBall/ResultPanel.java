/*
 * Sprite drawing the end-of-level result card for a LevelResultLayer: the bg bitmap, a stage label
 * taken from the scene, and the hits, combo, seconds, cut count and percent values passed to its
 * constructor.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.graphics.Color;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

class ResultPanel extends TextSprite {
	final LevelResultLayer outer;
	private LevelScene scene;
	private int combo;
	private int hits;
	private int seconds;
	private int cutCount;
	private int percent;
	/**
	 * The counts are copied as ints here, so the panel shows a snapshot and does not follow later
	 * changes in the scene.
	 */
	public ResultPanel(LevelResultLayer levelResultLayer, LevelScene scene,int hits, int combo, int seconds, int cutCount, int percent) {
		super(scene, ElfType.FROEGROUND);
		this.outer = levelResultLayer;
		this.scene = scene;
		this.hits = hits;
		this.combo = combo;
		this.seconds = seconds;
		this.cutCount = cutCount;
		this.percent = percent;		
	}
	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.bg),0.03333333f*screenWidth, 0.075f*screenHeight, paint);
		// Every text size is multiplied by textScale, so on low-density screens 36 becomes 21.6.
		paint.setTextSize(36.0f*GameConfig.textScale);
		paint.setColor(Color.BLACK);
		// The label is the chapter, a dash, then the level within that chapter: level is
		// zero-based and each chapter spans 50, so chapter 2 with level 54 shows 2-5.
		canvas.drawText(scene.chapter+"-"+(scene.level+1-(scene.chapter-1)*50), 0.4333333f*screenWidth, 0.14625f*screenHeight, paint);
		paint.setTextSize(32.0f*GameConfig.textScale);
		paint.setColor(0xFF9E0101);
		canvas.drawText(hits+"", 0.41666666f*screenWidth, 0.32625f*screenHeight, paint);
		paint.setTextSize(26.0f*GameConfig.textScale);
		canvas.drawText(combo+"", 0.45416665f*screenWidth, 0.37875f*screenHeight, paint);
		paint.setTextSize(26.0f*GameConfig.textScale);
		paint.setColor(0xFFFFE990);
		canvas.drawText(seconds+" 秒", 0.36666664f*screenWidth, 0.4525f*screenHeight, paint);
		if (cutCount==1) 
			canvas.drawText(cutCount+" 刀", 0.43749997f*screenWidth,0.49625f*screenHeight, paint);
		else
			canvas.drawText(cutCount+" 刀", 0.43749997f*screenWidth,0.49625f*screenHeight, paint);
		canvas.drawText(percent + "%", 0.5125f*screenWidth, 0.53875f*screenHeight, paint);
		canvas.restore();
	}

}
