/*
 * Draws the skip-level prompt, with every element centred horizontally: the panel bitmap, a
 * chapter-level label, the player's skip point count, the question, and how many stars make one
 * point.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

/**
 * 点击跳转界面上方的那个提示
 * "跳过此关卡？" 

 */
class LevelInfoPanel extends TextSprite
{
    final ConfirmDialog owner;
    private LevelScene scene;

    public LevelInfoPanel(ConfirmDialog owner, LevelScene scene)
    {
        super(scene, ElfType.FROEGROUND);
        this.owner = owner;
        this.scene = scene;
        // Centre alignment makes screenWidth/2 the middle of each text line.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 
     * 在屏幕中央绘制提示信息
     */
    public void draw(Canvas canvas)
    {
        // The paint is kept between frames and ends each draw red, so black has to be set again at
        // the start.
        paint.setColor(Color.BLACK);//改变画笔颜色
        canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.suspend_bg), screenWidth/30f, screenHeight*0.1625f, paint);
        paint.setTextSize(36*GameConfig.textScale);
        // Shows the level within its chapter counted in blocks of 50. Chapter 2, level 57 gives 57
        // + 1 - 50 = 8, drawn as "2-8".
        canvas.drawText(scene.chapter+"-"+( scene.level + 1-((scene.chapter-1)*50) ), screenWidth/2, screenHeight*0.23125f, paint);
        paint.setTextSize(30*GameConfig.textScale);
        canvas . drawText("您拥有 " + scene.activity.gameData.skipPointNum + " 跳跃点", screenWidth/2 , screenHeight*0.31f, paint );
        canvas.drawText("跳过此关卡？", screenWidth / 2, screenHeight * 0.36f, paint);
        paint.setTextSize(22*GameConfig.textScale);
        paint.setColor(0xFF9E0101);//改变画笔颜色
        canvas.drawText(scene.activity.gameData.skipJumpNum+" 星 = 一个跳跃点", screenWidth/2, screenHeight * 0.4025f , paint);
    }
}
