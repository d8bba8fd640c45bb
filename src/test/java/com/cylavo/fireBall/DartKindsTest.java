/*
 * Plays levels that bring special darts and buffs through the Playing harness and checks each
 * kind's effect. The exploding dart splits, the invisible dart hides and the changing dart speeds
 * up. Buffs slow the darts, give an undo, blow up a dart or let a cut pass through walls. The
 * tests move time with player.frames and reach private fields through Levels.field and
 * Levels.setField. They get a buff by cutting away area until one falls, then tapping it.
 */
package com.cylavo.fireBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.cylavo.dartNinja.physics.BuffDrop;
import com.cylavo.dartNinja.physics.BuffSprite;
import com.cylavo.dartNinja.physics.Dart;
import com.cylavo.talroVel.Playing;

import org.junit.Before;
import org.junit.Test;

public class DartKindsTest extends Playing {

	private static Dart dart(LevelScene level, int index) {
		// Holds slashLock while indexing the slashes list and casting the entry to Dart.
		synchronized (level.physicsWorld.slashLock) {
			return (Dart) level.physicsWorld.slashes.get(index);
		}
	}

	@Test
	public void theExplodingDartBurstsIntoThreeSmallOnes() {
		LevelScene level = Levels.open(player, 5);
		Dart dart = dart(level, 0);
		// Jumping frameCount to explodeDelay skips the wait before the burst.
		Levels.setField(dart, "frameCount", Levels.field(dart, "explodeDelay"));
		player.frames(130);
		// The one dart has become three, and the original is gone from the list.
		assertEquals(3, level.physicsWorld.slashes.size());
		assertFalse(level.physicsWorld.slashes.contains(dart));
	}

	@Test
	public void theInvisibleDartComesAndGoes() {
		LevelScene level = Levels.open(player, 20);
		Dart dart = dart(level, 0);
		Levels.setField(dart, "frameCount", 273);
		player.frames(4);
		assertTrue((Boolean) Levels.field(dart, "hidden"));
	}

	@Test
	public void theChangingDartGrows() {
		LevelScene level = Levels.open(player, 55);
		Dart dart = dart(level, 0);
		assertEquals(18, dart.getSpeed(), 0);
		// One frame short of returnInterval, so the change comes within the next six frames and
		// the speed goes from 18 to 23.
		Levels.setField(dart, "frameCount", (Integer) Levels.field(dart, "returnInterval") - 1);
		player.frames(6);
		assertEquals(23, dart.getSpeed(), 0);
	}

	/**
	 * Cuts away more than a fifth of the start area, which lets a buff fall, waiting for the darts
	 * to leave room for such a cut.
	 */
	private BuffDrop dropBuff(LevelScene level) {
		// Up to 60 tries. Each try cuts away 0.3 of the area, or waits five frames when no such
		// cut is possible yet, and the loop ends as soon as a BuffDrop is shown.
		for (int i = 0; i < 60 && player.shown(BuffDrop.class).isEmpty(); i++)
			if (!Levels.cutAway(player, level, 0.3f))
				player.frames(5);
		// get(0) throws when no drop appeared within the tries, which fails the test.
		return player.shown(BuffDrop.class).get(0);
	}

	/** Taps the falling buff where it is. */
	private void catchBuff(LevelScene level) {
		catchBuff(dropBuff(level));
	}

	private void catchBuff(BuffDrop drop) {
		// Taps the drop's current centre, read from its private fields.
		player.tap((Float) Levels.field(drop, "centerX"), (Float) Levels.field(drop, "centerY"));
	}

	private void awaitSkipAreaFree(LevelScene level, int maxFrames) {
		// Steps one frame at a time until skipCountdown reaches zero or maxFrames have passed; the
		// assert fails if it never got there.
		for (int i = 0; i < maxFrames && level.skipCountdown != 0; i++)
			player.frames(1);
		assertEquals(0, level.skipCountdown);
	}

	private static float speed(Dart dart) {
		// Speed is the length of the velocity vector.
		return dart.getVelocity().len();
	}

	@Test
	public void theSlowBuffSlowsEveryDart() throws Exception {
		LevelScene level = Levels.open(player, 15);
		BuffDrop drop = dropBuff(level);
		float before = speed(dart(level, 0));
		catchBuff(drop);
		// Catching the slow buff must more than halve the first dart's speed.
		assertTrue(speed(dart(level, 0)) < before / 2);
		// the background patch the drop drew goes with it
		for (Object patch : player.shown(Class.forName("com.cylavo.dartNinja.physics.BackgroundLayer2")))
			assertNotSame(drop, Levels.field(patch, "drop"));
		// one earned far from its corner fades out on the way, and lets the skip area go too
		level.physicsWorld.add(new BuffSprite(level, 1, 470, 790));
		awaitSkipAreaFree(level, 150);
	}

	@Test
	public void theExtraLifeBuffSavesACutThroughADart() {
		LevelScene level = Levels.open(player, 25);
		catchBuff(level);
		// The extra life shows as one undo. A cut through the first dart's y then uses up that
		// undo instead of failing the level.
		assertEquals(1, level.physicsWorld.getUndoCount());
		Levels.cutHorizontal(player, Levels.darts(level).get(0).y);
		assertFalse(level.physicsWorld.dart.failed);
		assertEquals(0, level.physicsWorld.getUndoCount());
	}

	@Test
	public void theExplodeBuffBlowsUpADart() {
		LevelScene level = Levels.open(player, 30);
		// Level 30 starts with two darts; two frames after the explode buff is caught, one is
		// left.
		assertEquals(2, level.physicsWorld.slashes.size());
		catchBuff(level);
		player.frames(2);
		assertEquals(1, level.physicsWorld.slashes.size());
	}

	@Test
	public void theTieBuffLetsTheNextCutThroughWalls() {
		LevelScene level = Levels.open(player, 50);
		catchBuff(level);
		// ready stays false after the buff is caught and becomes true once the wall-passing cut is
		// made.
		assertFalse(level.ready);
		float remaining = Levels.remaining(level);
		Levels.cutHorizontal(player, Levels.clearLine(player, level, false));
		assertTrue(Levels.remaining(level) < remaining);
		assertTrue(level.ready);
		// its icon pulses and leaves, and lets the skip area go
		player.frames(10);
		awaitSkipAreaFree(level, 60);
	}
}
