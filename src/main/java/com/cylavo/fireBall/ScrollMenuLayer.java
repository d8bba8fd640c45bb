/*
 * Scrollable menu layer, five screens tall, holding the dart power row and the achievement panel.
 * The constructor scores achievements from the saved totals, writes their flags and a tier into
 * gameInfo, and saves. Touch events move scrollOffset by the finger's drag, with limits near both
 * ends. After the finger lifts, calc walks the offset back toward the allowed range by 54 units
 * per call.
 */
package com.cylavo.fireBall;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.cylavo.dartNinja.screens.SplashScreen;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.TouchListener;
import com.cylavo.talroVel.Element;

public class ScrollMenuLayer extends Element implements TouchListener,FixtureConfig{//可上下滚动的菜单层
	
	/**
	 * Divides the scroll bounds; at 1 the offsets are plain logic units.
	 */
	int scale = 1;
	PointF lastTouch = new PointF(); //上一次触点
	PointF currentTouch = new PointF(); //手触摸屏幕时按下和位置改变的当前坐标
	float scrollSpeed = 0.5f;
	SplashScreen game;
	float scrollOffset;//滚动偏移量
	boolean released;//手指是否已抬起
	int scrollDirection; //滚轮滚动的方向
	private int stars;//成就奖励的总和

// =============================================================
	
	public ScrollMenuLayer(SplashScreen game) {
		super(game, ElfType.MEDIUM_SHOT, 0, 0, GAME_WIDTH, 5*GAME_HEIGHT);
		this.game = game;
		this.game.addTouchListener(this, ElfType.AREA);
	    DartRow dartRow = new DartRow(this, this.game);//攻击力选择面板
	    add(dartRow);
	    AchievementPanel achievementPanel = new AchievementPanel(this, this.game);//成就面板
	    add(achievementPanel);
        // stars must start at 0 because updateAchievements adds to it rather than setting it.
        scrollOffset = 0;//初始化
        released = false;
        scrollDirection = 0;
        stars = 0;
        this.updateAchievements();//更新成就
	}

	/**
	 * Each threshold passed adds stars and sets its gameInfo flag to 1, and no flag is cleared
	 * here. Example: 2500 slashes and 4000 seconds played give 5 + 10 + 15 = 30 stars, which is
	 * tier 2 in gameInfo[9]. All eight thresholds together make 200 stars, which is tier 6.
	 */
	private void updateAchievements() {
		//totalSlashCount
		if (this.game.activity.gameData.totalSlashCount > 100) {
			stars += 5; 
			game.activity.gameData.gameInfo.set(1, 1);
			if (this.game.activity.gameData.totalSlashCount > 2000) {
				stars += 10;
				game.activity.gameData.gameInfo.set(2, 1);
				if (this.game.activity.gameData.totalSlashCount > 30000) {
					game.activity.gameData.gameInfo.set(3, 1);
					stars += 25;
				}
			}
		}
		//totalTime
		if (this.game.activity.gameData.totalTime > 60 * 60) {
			stars += 15;
			game.activity.gameData.gameInfo.set(4, 1);
			if (this.game.activity.gameData.totalTime > 60 * 60 * 24) {
				stars += 30;
				game.activity.gameData.gameInfo.set(5, 1);
			}
		}
		
		//第一关得分
		if (this.game.activity.gameData.highScore.get(0) >= 20000) {
			stars += 25;
			game.activity.gameData.gameInfo.set(6, 1);
		}
		
		//total score
		if (this.game.activity.gameData.totalHighScore >= 450000) {
			stars += 30;
			game.activity.gameData.gameInfo.set(7, 1);
			if (this.game.activity.gameData.totalHighScore >= 600000) {
				stars += 60;
				game.activity.gameData.gameInfo.set(8, 1);
			}
		}
		
		//成就
		if (stars >= 5 && stars < 30) {
			// Tier 1 covers 5 to 29 stars; under 5 no branch runs and gameInfo[9] keeps its stored
			// value.
			game.activity.gameData.gameInfo.set(9, 1);
		} else if (stars >= 30 && stars < 60) {
			game.activity.gameData.gameInfo.set(9, 2);
		} else if (stars >= 60 && stars < 90) {
			game.activity.gameData.gameInfo.set(9, 3);
		} else if (stars >= 90 && stars < 140) {
			game.activity.gameData.gameInfo.set(9, 4);
		} else if (stars >= 140 && stars < 200) {
			game.activity.gameData.gameInfo.set(9, 5);
		} else if (stars >= 200) {
			game.activity.gameData.gameInfo.set(9, 6);
		}
		this.game.activity.saveGameData();
	}
	//==================子类实现==================================
	@Override
	public boolean onTouch(MotionEvent screenTouch) {
		
		if (screenTouch.getAction() == MotionEvent.ACTION_DOWN) {
			released = false;
			// Logic coordinates of the press; each MOVE then adds only the step since the previous
			// sample.
			lastTouch.x = this.screenToLogicX(screenTouch.getX(), screenTouch.getY());
			lastTouch.y = this.screenToLogicY(screenTouch.getX(), screenTouch.getY());
		} else if (screenTouch.getAction() == MotionEvent.ACTION_MOVE) {
			currentTouch.x = this.screenToLogicX(screenTouch.getX(), screenTouch.getY());
			currentTouch.y = this.screenToLogicY(screenTouch.getX(), screenTouch.getY());
			
                // Inside the band from (GAME_HEIGHT-1130)/scale-40 up to 40 the drag applies
                // freely; past either end only drags heading back toward the band apply. Example:
                // with GAME_HEIGHT 800 the band is -370 to 40. At offset 50, an upward drag of -20
                // moves it to 30, while a downward drag is ignored.
                if((scrollOffset <= 40)&&(scrollOffset >=   (GAME_HEIGHT-1030-100)/scale-40)){
                	scrollOffset += currentTouch.y - lastTouch.y; 
                }
                else
                if(scrollOffset < (GAME_HEIGHT-1030-100)/scale-40){
            	if((currentTouch.y - lastTouch.y) > 0){
            		scrollOffset += currentTouch.y - lastTouch.y;
                	
                }
                }else
                if(scrollOffset > 40){
                	if((currentTouch.y - lastTouch.y) < 0){
                    	scrollOffset += currentTouch.y - lastTouch.y;
                    	
                    }
                }
                lastTouch.x = currentTouch.x;
            lastTouch.y = currentTouch.y;//交换一下
		}else if (screenTouch.getAction() == MotionEvent.ACTION_UP) {
			released = true;//释放滚轮
			// -1 marks that no touch is active.
			currentTouch.x = -1;
			currentTouch.y = -1;
			lastTouch.x = -1;
			lastTouch.y = -1;
		}
		return false;
	}

	//====================
	@Override
	public void calc() {
		// 松手后回弹到边界内
		if (released) {
			scrollDirection = 0;
			// Above 0, the offset steps down by 54. Otherwise, if the content bottom at
			// offset*scale+1130 lies above the screen bottom, it steps up by 54.
			if (scrollOffset > 0) {
				scrollOffset -= 54;
				scrollDirection = 1;
			} else if (scrollOffset * scale + 1030 + 100 < GAME_HEIGHT) {
				scrollOffset += 54;
				scrollDirection = 2;
			}
			// The clamps fire only when a step overshoots, and then they clear released. Example:
			// offset 30 becomes -24 and is clamped to 0. An offset already inside the range
			// triggers neither branch, so released stays true until the next press.
			if (scrollOffset < 0 && scrollDirection == 1) {
				scrollOffset = 0;
				released = false;
			} else if (scrollOffset > (GAME_HEIGHT-1030-100)/scale && scrollDirection == 2) {
				scrollOffset = (GAME_HEIGHT-1030-100)/scale;
				released = false;
			}
		}
		super.calc();
	}

}
