package com.cylavo.fireBall;

import android.graphics.PointF;
import android.graphics.RectF;

import com.cylavo.dartNinja.physics.Dart;
import com.cylavo.talroVel.Player;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A player's way into a level, and cuts made where no dart is.
 */
class Levels {
	static final int[] MILESTONES = { 0, 5, 10, 15, 20, 25, 30, 50, 55 };

	/**
	 * Progress as a save file holds it: every level up to this one is open.
	 */
	static void unlockUpTo(Player player, int index) {
		// Inclusive of index, so index 3 marks levels 0 to 3 as passed.
		for (int i = 0; i <= index; i++)
			player.activity.gameData.passLevel.set(i, 1);
	}

	/**
	 * Main menu Play, the level's set, its button on the level page the game opens on (the page of
	 * the furthest open level), and Start on a milestone's intro page.
	 */
	static LevelScene open(Player player, int index) {
		// Unlocking first makes the level page open on this level's page and lets its button start
		// it.
		unlockUpTo(player, index);
		player.tap(245, 480);
		// Levels below 50 are in the first set and the rest in the second, so each set's button
		// leads to its own pages.
		if (index < 50)
			player.tap(186, 156);
		else
			player.tap(301, 342);
		player.frames(2);
		// Ten buttons to a page, so level 23 uses button 3 of its page; the layout fractions are
		// scaled to a 480 by 800 screen.
		int slot = index % 10;
		player.tap(GameConfig.buttonLayout[slot][0] * 480, GameConfig.buttonLayout[slot][1] * 800);
		// Only milestone levels show an intro page that waits for Start; other levels start
		// straight from the button.
		for (int milestone : MILESTONES)
			if (milestone == index) {
				// the intro page zooms in over seven frames
				player.frames(8);
				player.tap(350, 607);
			}
		player.frames(3);
		return (LevelScene) player.scene();
	}

	static List<PointF> darts(LevelScene level) {
		List<PointF> darts = new ArrayList<PointF>();
		// The positions are copied while holding slashLock, so nothing else taking that lock can
		// change the list during the copy.
		synchronized (level.physicsWorld.slashLock) {
			for (Object dart : level.physicsWorld.slashes)
				darts.add(new PointF(((Dart) dart).getPositionX(), ((Dart) dart).getPositionY()));
		}
		return darts;
	}

	/**
	 * A vertical cut across the whole screen at x, from above the shape to below it.
	 */
	static void cutVertical(Player player, float x) {
		player.drag(x, 90, x, 400, x, 760);
	}

	static void cutHorizontal(Player player, float y) {
		player.drag(10, y, 240, y, 470, y);
	}

	static float remaining(LevelScene level) {
		return level.physicsWorld.currentProgress / level.physicsWorld.totalProgress;
	}

	/**
	 * Lines across the shape 64 beyond the darts on each side, vertical ones {1, x} and horizontal
	 * ones {0, y}, the one cutting most away first.
	 */
	private static List<float[]> clearLines(LevelScene level) {
		RectF bounds = new RectF(level.physicsWorld.dart.currentBall.bounds);
		float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (PointF dart : darts(level)) {
			minX = Math.min(minX, dart.x);
			maxX = Math.max(maxX, dart.x);
			minY = Math.min(minY, dart.y);
			maxY = Math.max(maxY, dart.y);
		}
		List<float[]> lines = new ArrayList<float[]>();
		// Each entry is {kind, position, depth}, where depth is how far inside the bounds the line
		// lies: darts from x 200 with the left edge at 50 give a line at 136 with depth 86.
		lines.add(new float[] { 1, minX - 64, minX - 64 - bounds.left });
		lines.add(new float[] { 1, maxX + 64, bounds.right - maxX - 64 });
		lines.add(new float[] { 0, minY - 64, minY - 64 - bounds.top });
		lines.add(new float[] { 0, maxY + 64, bounds.bottom - maxY - 64 });
		// Lines within 10 of an edge, or outside the shape, would cut nothing worth having.
		lines.removeIf(line -> line[2] < 10);
		lines.sort((a, b) -> Float.compare(b[2], a[2]));
		return lines;
	}

	/**
	 * A vertical or horizontal line clear of the darts, waiting for them to leave room for one.
	 */
	static float clearLine(Player player, LevelScene level, boolean vertical) {
		// Tries for up to 100 frames and then fails, so a stuck level cannot hang the test.
		for (int wait = 0; wait < 100; wait++) {
			for (float[] line : clearLines(level))
				if ((line[0] == 1) == vertical)
					return line[1];
			player.frames(1);
		}
		throw new AssertionError("no clear line");
	}

	/**
	 * A cut along a line clear of the darts, the first that takes effect (walls stop some); false
	 * when none does.
	 */
	static boolean cutAway(Player player, LevelScene level) {
		return cutAway(player, level, 0);
	}

	/**
	 * As above, with lines that cut away about this share of the level's start area at least, by
	 * their distance across the shape's bounds.
	 */
	static boolean cutAway(Player player, LevelScene level, float share) {
		// Each try takes a fresh list and its i-th line, so a line that failed before is not taken
		// again first.
		for (int i = 0; i < 6; i++) {
			// the darts have moved since the last try
			List<float[]> lines = clearLines(level);
			RectF bounds = level.physicsWorld.dart.currentBall.bounds;
			// Depth over the shape's size, times what is left, estimates the share a line removes:
			// depth 48 on a width of 240 with 0.5 left gives 0.1.
			lines.removeIf(line -> line[2] / (line[0] == 1 ? bounds.width() : bounds.height()) * remaining(level) < share);
			if (i >= lines.size())
				return false;
			// A cut that takes effect puts a new object in currentBall, so its identity shows
			// whether the cut worked.
			Object shape = level.physicsWorld.dart.currentBall;
			if (lines.get(i)[0] == 1)
				cutVertical(player, lines.get(i)[1]);
			else
				cutHorizontal(player, lines.get(i)[1]);
			for (int wait = 0; wait < 10 && level.physicsWorld.dart.currentBall == shape; wait++)
				player.frames(1);
			if (level.physicsWorld.dart.currentBall != shape)
				return true;
		}
		return false;
	}

	/**
	 * Cuts away from the darts until the level passes, waiting for them to move where no cut is
	 * clear of them.
	 */
	static void win(Player player, LevelScene level) {
		// At most 40 rounds; when no cut works, 5 frames give the darts time to move.
		for (int i = 0; i < 40 && !level.physicsWorld.dart.finished; i++)
			if (!cutAway(player, level))
				player.frames(5);
	}

	/** Wins the level and waits for its result screen. */
	static void winAndWait(Player player, LevelScene level) {
		win(player, level);
		// The result screen gets up to 150 frames to appear, then 8 more to settle.
		player.await(LevelResultLayer.class, 150);
		player.frames(8);
	}

	static Object field(Object owner, String name) {
		try {
			// getDeclaredField finds only fields declared on the owner's own class, not inherited
			// ones.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			// Any reflection failure is rethrown unchecked, so callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}

	/** Lets a dart's clock jump ahead, instead of waiting for its frames to pass. */
	static void setField(Object owner, String name, Object value) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
