/*
 * Draws the rating prompt for ConfirmDialog2: the same panel bitmap used by the skip prompt, with
 * two centred lines of text scaled by GameConfig.textScale.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

class RateGamePrompt extends TextSprite
{
	final ConfirmDialog2 owner;
	private LevelScene scene;

	public RateGamePrompt(ConfirmDialog2 owner, LevelScene scene)
	{
		super(scene, ElfType.FROEGROUND);
		this.owner = owner;
		this.scene = scene;
		// Centre alignment makes screenWidth/2 the middle of both lines.
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * 在屏幕中央绘制提示信息
	 */
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.suspend_bg), screenWidth/30f, screenHeight*0.1625f, paint);
		paint.setTextSize(28*GameConfig.textScale);
		canvas.drawText("游戏有趣吗？", screenWidth/2, screenHeight*0.335f, paint);
		canvas.drawText("请评价此游戏!", screenWidth/2, screenHeight*0.385f, paint);
	}
}
