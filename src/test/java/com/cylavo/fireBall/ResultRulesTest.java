/*
 * Builds level scenes directly, without the menus, and sets the cut count, elapsed ticks and
 * remaining area on their physics world. It then constructs a LevelResultLayer and reads back the
 * stars, scores, skip points and unlocks saved in GameData. Each test starts from its own
 * installed Player.
 */
package com.cylavo.fireBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylavo.talroVel.Player;
import com.cylavo.talroVel.Playing;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules a level's end rests on, through levels built as MainActivity builds them.
 */
public class ResultRulesTest extends Playing {
	private GameData data;

	@Before
	public void start() {
		Player.install();
		player = new Player();
		data = player.activity.gameData;
	}

	/** A level played with the given cuts, seconds and part of its area left, then its result. */
	private LevelScene finish(int index, int cuts, int seconds, float remaining) {
		// The set is index / 50 + 1: level 49 is in set 1 and level 69 in set 2.
		LevelScene level = new LevelScene(player.activity, index / 50 + 1, index);
		level.start();
		for (int i = 0; i < cuts; i++)
			level.physicsWorld.addSlash();
		// Seconds become ticks: 60 seconds is 60000 / frameTime ticks.
		level.physicsWorld.elapsedTicks = seconds * 1000 / LevelScene.frameTime;
		level.physicsWorld.currentProgress = remaining * level.physicsWorld.totalProgress;
		// Only building the result layer is needed; it records the outcome in the game data.
		new LevelResultLayer(level);
		return level;
	}

	@Test
	public void theLevelEndsAtItsRatio() {
		LevelScene level = new LevelScene(player.activity, 1, 0);
		level.start();
		// At 41% of the area left, level 0 goes on; at 40% it is finished.
		level.physicsWorld.currentProgress = 0.41f * level.physicsWorld.totalProgress;
		level.physicsWorld.calc();
		assertFalse(level.physicsWorld.dart.finished);
		level.physicsWorld.currentProgress = 0.40f * level.physicsWorld.totalProgress;
		level.physicsWorld.calc();
		assertTrue(level.physicsWorld.dart.finished);
	}

	@Test
	public void fewerCutsLessTimeAndLessAreaEarnMoreStars() {
		finish(0, 20, 60, 0.35f);
		assertEquals(1, (int) data.starNum.get(0));
		int slow = data.highScore.get(0);
		// One cut, one second and 10% left gives 5 stars and a higher score; the best score so far
		// is then also the total.
		finish(0, 1, 1, 0.1f);
		assertEquals(5, (int) data.starNum.get(0));
		assertTrue(data.highScore.get(0) > slow);
		assertEquals((int) data.highScore.get(0), data.totalHighScore);
		// A worse replay leaves the stars at their best.
		finish(0, 20, 60, 0.35f);
		assertEquals(5, (int) data.starNum.get(0));
	}

	@Test
	public void newStarsGiveASkipPointOnceTheyReachItsPrice() {
		// Five new stars with skipPoint at 5 give one skip point, reset skipPoint to 0 and set
		// skipJumpNum to 20.
		data.skipPoint = 5;
		finish(0, 1, 1, 0.1f);
		assertEquals(1, data.skipPointNum);
		assertEquals(0, data.skipPoint);
		assertEquals(20, data.skipJumpNum);
		// The same five stars again are not new, so no second point comes.
		finish(0, 1, 1, 0.1f);
		assertEquals(1, data.skipPointNum);
	}

	@Test
	public void passingALevelOpensTheNextOneToTheLast() {
		// Passing level 49 opens level 50 and records 50 in gameInfo[0].
		finish(49, 1, 1, 0.1f);
		assertEquals(1, (int) data.passLevel.get(50));
		assertEquals(50, (int) data.gameInfo.get(0));
		// the last level has none after it
		finish(69, 1, 1, 0.1f);
		assertEquals(70, data.passLevel.size());
		assertEquals(50, (int) data.gameInfo.get(0));
	}
}
