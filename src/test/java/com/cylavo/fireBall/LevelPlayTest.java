/*
 * Plays level scenes through the Playing harness and checks cutting, failing, winning, saved
 * records, the result screen's buttons, moving from one level set to the next, and the rating
 * prompt. The tests move time with player.frames, press buttons by tapping fixed screen
 * coordinates, and read game state straight from the scene, its physics world and the activity's
 * gameData. Robolectric's shadowOf exposes the intents the activity starts and the application's
 * activity check.
 */
package com.cylavo.fireBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;

import com.cylavo.dartNinja.screens.LevelPageScreen;
import com.cylavo.dartNinja.screens.StageScreen;
import com.cylavo.talroVel.Player;
import com.cylavo.talroVel.Playing;

import org.junit.Before;
import org.junit.Test;

public class LevelPlayTest extends Playing {

	@Test
	public void aCutDropsThePartWithoutDartsAndACutThroughADartFails() {
		LevelScene level = Levels.open(player, 0);
		PointF before = Levels.darts(level).get(0);
		player.frames(5);
		PointF after = Levels.darts(level).get(0);
		// Five frames must move the first dart, and the dart must stay inside the current area.
		assertTrue("the dart moves", before.x != after.x || before.y != after.y);
		assertTrue(level.physicsWorld.dart.currentBall.contains(after));

		// A vertical cut along a line clear of darts removes part of the area, so remaining drops
		// below 1.
		Levels.cutVertical(player, Levels.clearLine(player, level, true));
		assertTrue(Levels.remaining(level) < 1);
		assertTrue(level.physicsWorld.trail.areaRatio < 1);
		assertTrue(level.physicsWorld.dart.currentBall.contains(Levels.darts(level).get(0)));

		PointF dart = Levels.darts(level).get(0);
		// Cutting straight through the dart's x marks the level as failed.
		Levels.cutVertical(player, dart.x);
		assertTrue(level.physicsWorld.dart.failed);
		// the ball that flies then leaves the screen whichever way it goes
		FlyingBall ball = new FlyingBall(level);
		Levels.setField(ball, "direction", 2);
		// Starting at 1.2 times the 480 width, x=576, the ball is already past the right edge.
		Levels.setField(ball, "x", (int) (1.2f * 480));
		for (int i = 0; i < 20; i++)
			ball.calc();
		assertFalse(ball.isValid());
		// After 60 frames a new LevelScene has replaced the failed one, with its full area, so
		// remaining is 1.
		player.frames(60);
		assertTrue(player.scene() instanceof LevelScene);
		assertNotSame(level, player.scene());
		assertEquals(1, Levels.remaining((LevelScene) player.scene()), 0);
	}

	@Test
	public void winningShowsTheResultAndKeepsTheRecords() {
		LevelScene level = Levels.open(player, 0);
		Levels.win(player, level);
		assertTrue(level.physicsWorld.dart.finished);
		// Waits up to 150 frames for the result layer, then up to 5 more for the new-score effect.
		player.await(LevelResultLayer.class, 150);
		player.await(NewScoreEffect.class, 5);
		assertEquals(1, player.shown(ResultPanel.class).size());
		assertEquals(1, player.shown(StarLayer.class).size());
		player.frames(12);
		GameData data = player.activity.gameData;
		// With only level 0 won, its best score equals the total high score, its stars equal
		// skipPoint, and passLevel at index 1 becomes 1.
		int best = data.highScore.get(0);
		assertTrue(best > 0);
		assertEquals(best, data.totalHighScore);
		assertTrue(data.starNum.get(0) >= 1);
		assertEquals(data.starNum.get(0).intValue(), data.skipPoint);
		assertEquals(1, (int) data.passLevel.get(1));
		assertTrue(data.totalSlashCount >= 2);

		player.quit();
		// A new Player after quit loads the saved data, so these checks pass only if the records
		// were stored.
		player = new Player();
		assertEquals(best, (int) player.activity.gameData.highScore.get(0));
		assertEquals(1, (int) player.activity.gameData.passLevel.get(1));
		assertEquals(data.totalSlashCount, player.activity.gameData.totalSlashCount);
	}

	@Test
	public void metalWallsStopACut() {
		LevelScene level = Levels.open(player, 10);
		// On level 10 a horizontal cut is stopped by the metal walls and removes nothing, while a
		// vertical cut gets through.
		Levels.cutHorizontal(player, Levels.clearLine(player, level, false));
		assertEquals(1, Levels.remaining(level), 0);
		Levels.cutVertical(player, Levels.clearLine(player, level, true));
		assertTrue(Levels.remaining(level) < 1);
	}

	@Test
	public void replayRestartsTheLevelAndLevelsReturnsToThePage() {
		LevelScene level = Levels.open(player, 4);
		Levels.winAndWait(player, level);
		// The result screen's buttons are at y=568: x=133 for levels, 258 for replay and 378 for
		// next.
		player.tap(258, 568);
		assertTrue(player.scene() instanceof LevelScene);
		assertNotSame(level, player.scene());
		level = (LevelScene) player.scene();
		assertEquals(4, level.level);
		Levels.winAndWait(player, level);
		player.tap(133, 568);
		assertTrue(player.scene() instanceof LevelPageScreen);
	}

	@Test
	public void nextOpensTheNextLevelOrItsIntroPage() {
		LevelScene level = Levels.open(player, 3);
		Levels.winAndWait(player, level);
		player.tap(378, 568);
		level = (LevelScene) player.scene();
		assertEquals(4, level.level);
		Levels.winAndWait(player, level);
		player.tap(378, 568);
		// After level 4, next opens a stage intro screen; a tap at (350, 607) once it has settled
		// starts level 5.
		assertTrue(player.scene() instanceof StageScreen);
		player.frames(8);
		player.tap(350, 607);
		assertEquals(5, ((LevelScene) player.scene()).level);
	}

	@Test
	public void nextFromTheLastLevelOfSetOneOpensSetTwo() {
		LevelScene last = Levels.open(player, 49);
		// its four darts leave no room for the test's cuts: as if cut down to a third
		last.physicsWorld.currentProgress = last.physicsWorld.totalProgress / 3;
		// Setting the progress this way brings up the result layer without any cut.
		player.await(LevelResultLayer.class, 150);
		player.frames(8);
		player.tap(378, 568);
		player.frames(8);
		player.tap(350, 607);
		LevelScene level = (LevelScene) player.scene();
		assertEquals(50, level.level);
		// Level 50 belongs to chapter 2.
		assertEquals(2, level.chapter);
	}

	@Test
	public void theSixthResultAsksForARatingAndYesOpensTheStorePage() {
		// gameInfo index 11 counts results; set to 5, the coming win makes the sixth, and tapping
		// replay brings the prompt.
		player.activity.gameData.gameInfo.set(11, 5);
		LevelScene level = Levels.open(player, 0);
		Levels.winAndWait(player, level);
		player.tap(258, 568);
		player.await(ConfirmDialog2.class, 5);
		player.frames(6);
		// (322, 375) is the dialog's yes button and (166, 375) its no button.
		player.tap(322, 375);
		Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=com.moon.yijianxiaobing"), intent.getData());
		// Answering sets the counter to 100, which keeps the prompt from coming back.
		assertEquals(100, (int) player.activity.gameData.gameInfo.get(11));
		player.frames(8);
		assertTrue(player.shown(ConfirmDialog2.class).isEmpty());
	}

	/** With six results counted, the next level opens with the rating prompt. */
	private void openRatePrompt() {
		// With six results already counted, the prompt shows when a level opens, before any win.
		player.activity.gameData.gameInfo.set(11, 6);
		Levels.open(player, 0);
		player.await(ConfirmDialog2.class, 5);
		player.frames(6);
	}

	@Test
	public void withNoStoreAppYesStillClosesTheRatePrompt() {
		// checkActivities(true) makes starting an activity with no handler throw, as on a device
		// without a store app.
		shadowOf(player.activity.getApplication()).checkActivities(true);
		openRatePrompt();
		player.tap(322, 375);
		player.frames(8);
		assertTrue(player.shown(ConfirmDialog2.class).isEmpty());
		assertEquals(100, (int) player.activity.gameData.gameInfo.get(11));
	}

	@Test
	public void noClosesTheRatePromptForGood() {
		openRatePrompt();
		player.tap(166, 375);
		player.frames(8);
		assertTrue(player.shown(ConfirmDialog2.class).isEmpty());
		assertEquals(100, (int) player.activity.gameData.gameInfo.get(11));
		// Declining starts no activity.
		assertEquals(null, shadowOf(player.activity).getNextStartedActivity());
	}
}
