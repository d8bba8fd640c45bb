/*
 * Draws one level button on the level-select pages and turns a tap on it into a level choice. draw
 * places the button from its per-mode number, ten to a page, and stores the centre that onTouch
 * later hit-tests. Touches before the first draw therefore test against (0, 0). A tap counts only
 * if the level is unlocked, the finger went down and up inside the button, it moved less than 15
 * logical units sideways, and screen.starCount is below 15. An accepted tap writes the level, mode
 * and next screen into the activity.
 */
package com.cylavo.dartNinja.physics;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.dartNinja.screens.LevelPageScreen;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.TouchListener;
import com.cylavo.fireBall.GameConfig;
import com.cylavo.fireBall.TextSprite;
import com.moon.yijianxiaobing.R;

//光标按压监听
class LevelSelectButton extends TextSprite implements TouchListener
{
    /**
     * Spinner that supplies kind, board and the screen-to-logic conversions.
     */
    final DartBoardSpinner outer;
    private int levelIndex;
    /**
     * Position within its mode: the index minus 50 for each preceding kind, so index 57 with kind
     * 2 gives 7.
     */
    private int number;
    private float centerX;
    private float centerY;
    private float buttonWidth;
    private float buttonHeight;
    /**
     * Icon size is measured from the locked icon and reused for the unlocked one.
     */
    private float iconWidth;
    private float iconHeight;
    
	/**
	 * Set by ACTION_DOWN inside the button; ACTION_UP acts only while it is set.
	 */
	private boolean pressed = false;
	private PointF downPos = new PointF();
	private PointF upPos = new PointF();
	public LevelPageScreen screen;
    
    public LevelSelectButton(DartBoardSpinner outer, LevelPageScreen screen, int index)
    {
        super(screen, ElfType.MEDIUM_SHOT);
        this.outer = outer;
        // Registered for touches as soon as it is constructed.
        this.game.addTouchListener(this,ElfType.BUTTON);
        this.screen = screen;
        this.levelIndex = index;
        this.number = index - 50*(outer.kind - 1);
        buttonWidth = BitmapCache.getBitmap(game,R.drawable.selectbg_a).getWidth();
        buttonHeight = BitmapCache.getBitmap(game,R.drawable.selectbg_a).getHeight();
        // levelIcons is indexed by the full level index, not by number.
        iconWidth = BitmapCache.getBitmap(game, GameConfig.levelIcons[index].lockedIcon).getWidth();
        iconHeight = BitmapCache.getBitmap(game, GameConfig.levelIcons[index].lockedIcon).getHeight();
    }

	@Override
	public boolean onTouch(MotionEvent e) {	
		
		if(e.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Each coordinate goes through the spinner's conversion, which takes x and y together.
			downPos.x = outer.screenToLogicX(e.getX(), e.getY());
			downPos.y = outer.screenToLogicY(e.getX(), e.getY());
			if(downPos.x > centerX -buttonWidth/2 && downPos.x < centerX +buttonWidth/2
					       && downPos.y > centerY -buttonHeight/2 && downPos.y < centerY +buttonHeight/2)
			    pressed = true;
			else 
			    pressed = false;
		}
		else if(e.getAction() == MotionEvent.ACTION_UP && (int)screen.gameData.passLevel.get(levelIndex) == 1 && pressed)
		{
			upPos.x = outer.screenToLogicX(e.getX(), e.getY());
			upPos.y = outer.screenToLogicY(e.getX(), e.getY());
			// Only horizontal movement is checked, so a vertical slide that ends inside the button
			// still counts.
			if((int) Math.abs(downPos.x - upPos.x) < 15 && screen.starCount < 15)
			{
			    if(upPos.x > centerX -buttonWidth/2 && upPos.x < centerX +buttonWidth/2
		                  && upPos.y > centerY -buttonHeight/2 && upPos.y < centerY +buttonHeight/2)
			    {		
				    screen.getSoundManager().playEffect(R.raw.click);
					screen.activity.levelIndex = levelIndex;
				    screen.activity.mode = outer.kind;
				    // These indices set nextScreen to the level index itself and play sound 29;
				    // all others set -1 and play sound 18.
				    if(levelIndex == 0||levelIndex == 10||levelIndex == 5||levelIndex == 15
				    	||levelIndex == 20 ||levelIndex == 30||levelIndex == 25||levelIndex == 50||levelIndex == 55)
				    {
				    	screen.activity.nextScreen = levelIndex;
				    	game.playSound(29);
				    }
					else
					{
						screen.activity.nextScreen = -1;
						game.playSound(18);
					}
			    }
			}
		}
		// Always returns false, whether or not the tap was accepted.
		return false;
	}
	
    @Override
    public void draw(Canvas c)
    {
    	c.save();
        // Pages are one screen wide: number/10 selects the page and number%10 the layout slot,
        // shifted by the current pageIndex and by outer.board.starCount. For example, number 23 on
        // page 2 with a zero offset sits at buttonLayout[3][0]*screenWidth.
        centerX = outer.board.starCount - outer.board.activity.pageIndex*screenWidth + number/10*screenWidth + GameConfig.buttonLayout[number%10][0]*screenWidth;
        centerY = GameConfig.buttonLayout[number%10][1]*screenHeight;
        c.drawBitmap(BitmapCache.getBitmap(game,R.drawable.selectbg_a), centerX -buttonWidth/2, centerY -buttonHeight/2, paint);
        // Unlocked levels show their icon and a star strip; a starNum outside 0 to 5 draws no
        // strip.
        if((int)screen.gameData.passLevel.get(levelIndex) == 1)
        {
            c.drawBitmap(BitmapCache.getBitmap(game, GameConfig.levelIcons[levelIndex].unlockedIcon), 
            	centerX -iconWidth/2, centerY -iconHeight*6/10, paint);
            if((int)screen.gameData.starNum.get(levelIndex) == 5)
                c.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_5), 
                	centerX -buttonWidth/2, centerY -buttonHeight*9/20, paint);
            else if((int)screen.gameData.starNum.get(levelIndex) == 4)
                c.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_4), 
                	centerX -buttonWidth/2, centerY -buttonHeight*9/20, paint);    
            else if((int)screen.gameData.starNum.get(levelIndex) == 3)
                c.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_3), 
                	centerX -buttonWidth/2, centerY -buttonHeight*9/20, paint);
            else if((int)screen.gameData.starNum.get(levelIndex) == 2)
                c.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_2), 
                	centerX -buttonWidth/2, centerY -buttonHeight*9/20, paint);
            else if((int)screen.gameData.starNum.get(levelIndex) == 1)
                c.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_1), 
                	centerX -buttonWidth/2, centerY -buttonHeight*9/20, paint);
            else if((int)screen.gameData.starNum.get(levelIndex) == 0)
                c.drawBitmap(BitmapCache.getBitmap(game, R.drawable.star_0), 
                	centerX -buttonWidth/2, centerY -buttonHeight*9/20, paint);       
        }
        else
            c.drawBitmap(BitmapCache.getBitmap(game, GameConfig.levelIcons[levelIndex].lockedIcon), 
            	centerX - iconWidth/2, centerY - iconHeight*6/10, paint);

        // level number in the corner of the button
        paint.setTextSize(16*GameConfig.density);
        // Faint label; alpha is reset to 255 afterwards so later draws with this paint are opaque.
        paint.setAlpha(80);
        // Labels 1 to 9 sit 20/480 of the width in from the right edge, and other labels 32/480,
        // to fit their wider text.
        if(number >= 0&&number < 9)
        	c.drawText(number+1+"",centerX + buttonWidth/2 -screenWidth*20/480f, 
        		centerY - buttonHeight/2 + screenHeight*20/800f, paint);
        else
        	c.drawText(number+1+"",centerX + buttonWidth/2 -screenWidth*32/480f, 
        		centerY - buttonHeight/2 + screenHeight*20/800f, paint);
        paint.setAlpha(255);   
        c.restore();
    }
    
}
