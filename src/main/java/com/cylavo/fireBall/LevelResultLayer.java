/*
 * Builds the end-of-level screen. The constructor turns the finished world's tick count, slash
 * count and remaining-area share into a score and a 1 to 5 star rating. It then writes bests,
 * totals, unlocks and skip points into the activity's game data. It adds the result panel, the
 * star layer, the buttons and any new-record effects as children, and pauses the scene. Later draw
 * calls act on frame counts: the fifth draw saves the game data, the thirtieth adds a promotional
 * frame to the foreground, and the frame with index 50 pauses the music.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.GameObject;
import com.cylavo.talroVel.Element;

import talroVel.module.promote.Animate;
import talroVel.module.promote.PromoteFrame;

public class LevelResultLayer extends Element implements FixtureConfig{
    /**
     * Only the length of this array is read: drawCount reaching 5 triggers the save in draw.
     */
    static final float[] starTimeRatios = new float[] { 0.1f, 0.35f, 0.6f, 0.8f, 1.0f };
    static final float[] starPenalties = new float[] { 100, 75, 50, 25, 0 };
    
    private LevelScene game;
    private int starCount;
    private int slashTotal;
    private float accuracy;
    private int score;
    private int timeSeconds;
    
    /**
     * Starts at -1, so the first draw makes it 0, while drawCount reads 1 after that same draw;
     * the two counters stay one apart.
     */
    int frameCount = -1;
    int drawCount = 0;
    int shotCount=0;
    boolean starBonusShown = false; //技巧奖励
    int starBonusStep = 0;
    boolean skipBonusShown = false;//跳关奖励
    int skipBonusStep = 0;
    boolean finished = false;

	public LevelResultLayer(LevelScene game) { // 含有5个星的判断条件
		super(game, ElfType.FROEGROUND, 0, 0, GAME_WIDTH, GAME_HEIGHT);
		this.game = game;
		// Ticks times frame length gives milliseconds, and integer division by 1000 drops any
		// fraction of a second.
		timeSeconds = this.game.physicsWorld.getElapsedTicks() * BaseGame.frameTime / 1000;
		slashTotal = this.game.physicsWorld.getSlashCount();
		// Share of the starting area that remains; it must be set before calcScore, which reads
		// this field.
		accuracy = this.game.physicsWorld.currentProgress / this.game.physicsWorld.totalProgress;
		score = calcScore(this.game.physicsWorld.getElapsedTicks() * BaseGame.frameTime, slashTotal);//传入参数有总的游戏时间和切割小球的次数
		// Example: a score from 8000 to 9999 gives 4 stars, and anything under 4000 gives 1.
		if (score >= 10000) {
			starCount = 5;
		} else if (score >= 8000) {
			starCount = 4;
		} else if (score >= 6000) {
			starCount = 3;
		} else if (score >= 4000) {
			starCount = 2;
		} else {
			starCount = 1;
		}
		// Runs after score and starCount are set, because it stores both and passes them to the
		// panel and star layer.
		saveResults();
		GameObject bnextLevel = new ResultButtons(this, game);
		add(bnextLevel);
		game.showingMenu = false;
		game.pause();
		calc();
	}

	// =======================================================================
	private int calcScore(int timeMS, int slashes) {
		// Each of the three terms falls as play gets worse. The slash term halves every 5 slashes
		// and the time term halves every 10000 ms. The area term drops 300 per percent of area
		// left and floors at 0 from 30% up. Example: 1 slash, 10000 ms and 20% left give about
		// 7578 + 4999 + 3000, which truncates to 15577, so 5 stars.
		double slashScore = 0, timeScore = 0;// 采用着这样的计分策略
		// 前面的是定值的分数，出了问题就逐渐扣
		slashScore = 10000*Math.pow(2,-0.2*(slashes+1));
		timeScore = 10000*Math.pow(2,-0.0001*(timeMS+2));
		double accuracyScore = 9000 - 30000 * accuracy;
		if (accuracyScore < 0) {
			accuracyScore = 0;
		}
		return (int) (slashScore + timeScore + accuracyScore);
	}
	
	private void saveResults() {
		// Per-level bests keep the lower value, so only a faster time or fewer slashes replaces
		// the stored one.
		if (timeSeconds < game.activity.gameData.levelMinTime.get(game.level)) {
			game.activity.gameData.levelMinTime.set(game.level, timeSeconds);
		}

		if (slashTotal < game.activity.gameData.levelMinSlash.get(game.level)) {
			game.activity.gameData.levelMinSlash.set(game.level, slashTotal);
		}
		
		game.activity.gameData.totalTime += timeSeconds;
		game.activity.gameData.totalSlashCount += slashTotal;
		// totalHighScore grows only by the improvement over this level's old best, not by the
		// whole score.
		if (score > game.activity.gameData.highScore.get(game.level)) {
			game.activity.gameData.totalHighScore += score - game.activity.gameData.highScore.get(game.level);
			game.activity.gameData.highScore.set(game.level, score);
			game.playSound(32);
			GameObject vf = new NewScoreEffect(this, game);
			add(vf);
		}

		// highScore is read after the update above, so a new record shows as both score and best;
		// accuracy is passed as a truncated percent.
		ResultPanel resultPanel = new ResultPanel(this, game, score, game.activity.gameData.highScore.get(game.level),
				timeSeconds, slashTotal, (int) (accuracy * 100));
		add(resultPanel);
		StarLayer sl = new StarLayer(this, game, starCount);
		add(sl);

		// Unlocks the next level only below level 69 and only while it is still locked;
		// gameInfo[0] then records the new index.
		if (game.level < 69
				&& game.activity.gameData.passLevel.get(game.level + 1) == 0) {
			game.activity.gameData.passLevel.set(game.level + 1, 1);
			game.activity.gameData.gameInfo.set(0,
					game.level + 1);
		}

		// 跳关系统
		if (starCount > game.activity.gameData.starNum.get(game.level)) {
			// Skip points come only from a rise over the level's best star count, by the
			// difference. Example: skipPoint 8, threshold 10, stars going from 2 to 5. skipPoint
			// reaches 11, one skip is granted, skipPoint drops to 1 and the threshold becomes 20.
			// One call grants at most one skip.
			game.activity.gameData.skipPoint += starCount
					- game.activity.gameData.starNum.get(game.level);
			game.activity.gameData.starNum.set(game.level, starCount);

			if (game.activity.gameData.skipPoint >= game.activity.gameData.skipJumpNum) {
				game.activity.gameData.skipPointNum += 1;
				game.activity.gameData.skipPoint -= game.activity.gameData.skipJumpNum;
				game.activity.gameData.skipJumpNum += 10;

				GameObject nvf = new NewScoreAnimation(this, game);
				add(nvf);
			}
		}

		// A counter that each result screen raises by one, capped at 6.
		if (game.activity.gameData.gameInfo.get(11) < 6) {
			game.activity.gameData.gameInfo.set(11,
					game.activity.gameData.gameInfo.get(11) + 1);
		}
	}
	
	//===============================================
	
	@Override
	public void draw(Canvas canvas) {
		frameCount++;
		drawCount++;
        
		// On the fifth draw, the data changed by saveResults is written out.
		if (drawCount == starTimeRatios.length) {
			game.activity.saveGameData();
		}
		
		if (drawCount == 30) {
			// Its buttons take touches before the result buttons, which take every touch.
			PromoteFrame bm = new PromoteFrame(game, ElfType.TOP_LAYER,
					ElfType.TOP_LAYER, new Animate(600, 10000, 600, Animate.Style.RIGHT_TO_LEFT, GAME_WIDTH,
							GAME_HEIGHT), true);
			bm.translateFrame(0, -GAME_HEIGHT / 3.0f);
			game.addForegroundElement(bm);
		}

        // frameCount equals 50 on the 51st draw.
        if(frameCount == 50){
        	game.getSoundManager().pauseMusic();
        }
        //如果有技巧奖励，则显示
		if (starBonusShown && starBonusStep == 0) {
			// Two-frame nudge: one draw shifts the centre by GAME_WIDTH/480 and GAME_HEIGHT/160,
			// and the next draw puts it back. The step counter then stays at 2, so the nudge runs
			// once.
			starBonusStep++;
			super.setFrameCentre(GAME_WIDTH / 2 + GAME_WIDTH / 480, GAME_HEIGHT / 2 + GAME_HEIGHT / 160);
		} else if (starBonusShown && starBonusStep == 1) {
			starBonusStep++;
			super.setFrameCentre(GAME_WIDTH / 2, GAME_HEIGHT / 2);
		}
		
		if (skipBonusShown && skipBonusStep == 0) {
			skipBonusStep++;
			super.setFrameCentre(GAME_WIDTH / 2 + GAME_WIDTH / 480, GAME_HEIGHT / 2 + GAME_HEIGHT / 160);
		} else if (skipBonusShown && skipBonusStep == 1) {
			skipBonusStep++;
			super.setFrameCentre(GAME_WIDTH / 2, GAME_HEIGHT / 2);
		}
		
		// The base class draws the children (panel, stars, buttons) after any recentring above.
		super.draw(canvas);
	}

}
