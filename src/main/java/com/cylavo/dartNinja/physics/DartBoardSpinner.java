/*
 * Horizontal pager for the level-select board. Dragging adds the finger's x movement to
 * board.starCount, which is the current page offset. After release, calc eases that offset every
 * frame. Within 80*scale it snaps back to 0. Beyond that it keeps sliding until it passes
 * GAME_WIDTH, then moves board.activity.pageIndex one step and resets the offset. Kind 1 has pages
 * 0 to 4 with levels 0 to 49. Kind 2 has pages 0 to 1 with levels 50 to 69.
 */
package com.cylavo.dartNinja.physics;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.dartNinja.screens.LevelPageScreen;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.TouchListener;
import com.cylavo.talroVel.Element;
import com.cylavo.fireBall.FixtureConfig;
import com.cylavo.fireBall.GameConfig;

public class DartBoardSpinner extends Element implements TouchListener, FixtureConfig
{
	LevelPageScreen board;
	int kind;
	private boolean animating;
	private PointF currentTouch;
	public PointF lastTouch;
	
	public DartBoardSpinner(LevelPageScreen dartLevelPage, int kind) 
	{
		// Spans GAME_WIDTH*5 horizontally, matching the five pages that kind 1 creates.
		super(dartLevelPage, ElfType.MEDIUM_SHOT, 0, 0, GAME_WIDTH*5, GAME_HEIGHT);
		this.kind = kind;
		board = dartLevelPage;
		animating = false;
		createParts();
		
		board.addTouchListener(this, ElfType.AREA);
	}
	
	private void createParts()
	{
		currentTouch = new PointF(-1, -1);
		lastTouch = new PointF(-1, -1);
		
		// Any kind other than 1 or 2 adds no children.
		if(kind == 1)		//locate in basic dart
		{
			RangeLabel page1 = new RangeLabel(this, board, 0);
			RangeLabel page2 = new RangeLabel(this, board, 1);
			RangeLabel page3 = new RangeLabel(this, board, 2);
			RangeLabel page4 = new RangeLabel(this, board, 3);
			RangeLabel page5 = new RangeLabel(this, board, 4);
			
			this.add(page1);
			this.add(page2);
			this.add(page3);
			this.add(page4);
			this.add(page5);
			
			// Level indexes 0 to 49 belong to kind 1, and kind 2 continues from 50.
			for(int i = 0; i < 50; i++)
			{
				this.add(new LevelSelectButton(this, board, i));
			}
		}
		else if(kind == 2)	//locate in special dart
		{
			RangeLabel page1 = new RangeLabel(this, board, 0);
			RangeLabel page2 = new RangeLabel(this, board, 1);
			
			this.add(page1);
			this.add(page2);
			for(int i = 50; i < 70; i++)
				this.add(new LevelSelectButton(this, board, i));
		}
	}

	@Override
	public boolean onTouch(MotionEvent event) 
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// a new drag takes the offset over from a release's easing
			animating = false;
			// Touches are mapped to logical coordinates first, so offsets are in game units rather
			// than pixels.
			lastTouch.x = screenToLogicX(event.getX(), event.getY());
			lastTouch.y = screenToLogicY(event.getX(), event.getY());
		}
		else if(event.getAction() == MotionEvent.ACTION_MOVE)
		{
			currentTouch.x = screenToLogicX(event.getX(), event.getY());
			currentTouch.y = screenToLogicY(event.getX(), event.getY());
			
			// Only horizontal movement pages the board. The y values are tracked but never change
			// the offset.
			board.starCount += (currentTouch.x - lastTouch.x);
			
			lastTouch.x = currentTouch.x;
			lastTouch.y = currentTouch.y;
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			// Hands the offset to calc for easing. The -1 values mark that no drag is in progress.
			animating = true;
			currentTouch.x = -1;
			currentTouch.y = -1;
			lastTouch.x = -1;
			lastTouch.y = -1;
		}
		
		return false;
	}

	@Override
	public void calc()
	{
		super.calc();
		
		// Worked example with scale 1: release at offset 30, then 30-54=-24 is below 0, so the
		// offset clamps to 0 and easing stops. Release at 100 on page 2 falls outside ±80, so it
		// grows by 54 each frame until it passes GAME_WIDTH, and the page becomes 1.
		if(animating && kind == 1)
		{
			//reset to 0
			int dir = 0;
			
			if((board.starCount >= -80F*GameConfig.scale) && (board.starCount < 0))
			{
				dir = -3;
				board.starCount += (54F*GameConfig.scale);
			}	
			else if((board.starCount <= 80F * GameConfig.scale) && (board.starCount > 0))
			{
				dir = -2;
				board.starCount -= (54F*GameConfig.scale);
			}
			
			// Stops the snap-back the moment it crosses zero instead of overshooting to the other
			// side.
			if(dir == -2 && board.starCount < 0)
			{
				board.starCount = 0;
				animating = false;
			}
			if(dir == -3 && board.starCount > 0)
			{
				board.starCount = 0;
				animating =false;
			}
			
			//next page
			if(board.starCount > 80F*GameConfig.scale && board.activity.pageIndex > 0)
			{
				// A rightward swipe past the threshold shows the previous page. On page 0 there is
				// none, so the offset is pulled back instead.
				dir = 1;
				board.starCount += (int)(54F*GameConfig.scale);
			}
			else if(board.starCount > 80F*GameConfig.scale && board.activity.pageIndex == 0)
			{
				dir = -2;
				board.starCount -= (int)(54F*GameConfig.scale);
			}
			else if(board.starCount< -80F*GameConfig.scale && board.activity.pageIndex < 4)
			{
				// A leftward swipe advances the page, except on the last page (4), where the
				// offset is pushed back toward 0.
				dir = -1;
				board.starCount -= (int)(54F*GameConfig.scale);
			}
			else if(board.starCount < -80F*GameConfig.scale && board.activity.pageIndex == 4)
			{
				dir = -3;
				board.starCount += (int)(54F*GameConfig.scale);
			}
			
			// The page index changes only once the slide has gone a full screen width past its
			// start.
			if(board.starCount > GAME_WIDTH && dir == 1)
			{
				board.starCount = 0;
				//change page process
				if(board.activity.pageIndex > 0)
					board.activity.pageIndex--;
				animating = false;
			}
			else if(board.starCount < -GAME_WIDTH && dir == -1)
			{
				board.starCount = 0;
				//change page process
				if(board.activity.pageIndex < 4)
					board.activity.pageIndex++;
				animating = false;
			}
		}
		else if(animating && kind == 2)
		{
			//reset to 0
			int dir = 0;
			
			// Same easing as kind 1, but the last page is 1, so the leftward cases check pageIndex
			// against 1 instead of 4.
			if((board.starCount >= -80*GameConfig.scale) && (board.starCount < 0))
			{
				dir = -3;
				board.starCount += (54*GameConfig.scale);
			}	
			else if((board.starCount <= 80*GameConfig.scale) && (board.starCount > 0))
			{
				dir = -2;
				board.starCount -= (54*GameConfig.scale);
			}
			
			if(dir == -2 && board.starCount < 0)
			{
				board.starCount = 0;
				animating = false;
			}
			if(dir == -3 && board.starCount > 0)
			{
				board.starCount = 0;
				animating =false;
			}
			
			//next page
			if(board.starCount > 80*GameConfig.scale && board.activity.pageIndex > 0)
			{
				dir = 1;
				board.starCount += (int)(54*GameConfig.scale);
			}
			else if(board.starCount > 80*GameConfig.scale && board.activity.pageIndex == 0)
			{
				dir = -2;
				board.starCount -= (int)(54*GameConfig.scale);
			}
			else if(board.starCount < -80*GameConfig.scale && board.activity.pageIndex < 1)
			{
				dir = -1;
				board.starCount -= (int)(54*GameConfig.scale);
			}
			else if(board.starCount < -80*GameConfig.scale && board.activity.pageIndex == 1)
			{
				dir = -3;
				board.starCount += (int)(54*GameConfig.scale);
			}
			
			if(board.starCount > GAME_WIDTH && dir == 1)
			{
				board.starCount = 0;
				//change page process
				if(board.activity.pageIndex > 0)
					board.activity.pageIndex--;
				animating = false;
			}
			else if(board.starCount < -GAME_WIDTH && dir == -1)
			{
				// The bound check keeps kind 2 from paging beyond its two pages.
				board.starCount = 0;
				//change page process
				if(board.activity.pageIndex < 1)
					board.activity.pageIndex++;
				animating = false;
			}
		}
	}
}
