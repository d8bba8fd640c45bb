/*
 * Opens a level through the menus, pauses it and checks each pause action. Resume checks that dart
 * positions freeze and then move again. The other actions are Replay, which builds a new level
 * scene, Levels, which returns to the level page, and Skip, which moves on only when a skip point
 * is held.
 */
package com.cylavo.fireBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.cylavo.dartNinja.screens.LevelPageScreen;
import com.cylavo.talroVel.Playing;

import org.junit.Before;
import org.junit.Test;

public class PauseTest extends Playing {
	private LevelScene level;

	/** The pause button, and the menu's buttons once it has turned in. */
	private void pause() {
		// The pause panel must be up, and six frames must pass, before its buttons answer taps.
		player.tap(40, 690);
		player.await(IntroPanel.class, 3);
		player.frames(6);
	}

	@Test
	public void pauseStopsTheDartsAndResumeGoesOn() {
		level = Levels.open(player, 0);
		pause();
		float x = Levels.darts(level).get(0).x;
		player.frames(5);
		// A tolerance of zero: while paused, the first dart must not move at all.
		assertEquals(x, Levels.darts(level).get(0).x, 0);
		player.tap(383, 258);
		player.frames(8);
		assertTrue(player.shown(IntroPanel.class).isEmpty());
		assertTrue(x != Levels.darts(level).get(0).x);

		// Back during play also brings up the pause panel.
		player.back();
		player.await(IntroPanel.class, 3);
	}

	@Test
	public void replayAndLevelsFromThePause() {
		level = Levels.open(player, 1);
		pause();
		player.tap(263, 258);
		assertTrue(player.scene() instanceof LevelScene);
		assertNotSame(level, player.scene());
		level = (LevelScene) player.scene();
		player.back();
		player.await(IntroPanel.class, 3);
		player.frames(6);
		player.tap(138, 258);
		assertTrue(player.scene() instanceof LevelPageScreen);
	}

	@Test
	public void skipSpendsASkipPointOnTheNextLevel() {
		player.activity.gameData.skipPointNum = 1;
		level = Levels.open(player, 1);
		pause();
		// With one skip point, Skip asks to confirm, then opens level 2, marks it passed and
		// spends the point.
		player.tap(143, 373);
		player.await(ConfirmDialog.class, 3);
		player.tap(322, 375);
		assertEquals(2, ((LevelScene) player.scene()).level);
		assertEquals(0, player.activity.gameData.skipPointNum);
		assertEquals(1, (int) player.activity.gameData.passLevel.get(2));
	}

	@Test
	public void withoutASkipPointSkipIsRefused() {
		level = Levels.open(player, 1);
		pause();
		// With no skip point, no dialog shows and level 2 stays locked.
		player.tap(143, 373);
		player.frames(3);
		assertTrue(player.shown(ConfirmDialog.class).isEmpty());
		assertFalse(player.activity.gameData.passLevel.get(2) == 1);
	}
}
