package com.cylavo.fireBall;

import android.graphics.PointF;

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
		for (int i = 0; i <= index; i++)
			player.activity.gameData.passLevel.set(i, 1);
	}

	/**
	 * Main menu Play, the level's set, its button on the level page the game opens on (the page of
	 * the furthest open level), and Start on a milestone's intro page.
	 */
	static LevelScene open(Player player, int index) {
		unlockUpTo(player, index);
		player.tap(245, 480);
		if (index < 50)
			player.tap(186, 156);
		else
			player.tap(301, 342);
		player.frames(2);
		int slot = index % 10;
		player.tap(GameConfig.buttonLayout[slot][0] * 480, GameConfig.buttonLayout[slot][1] * 800);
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
		synchronized (level.physicsWorld.slashLock) {
			for (Object dart : level.physicsWorld.slashes)
				darts.add(new PointF(((Dart) dart).getX2(), ((Dart) dart).getY2()));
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

	/**
	 * A vertical cut at least the given distance left or right of every dart, on the side with
	 * more room, or NaN when there is none inside the shape's bounds.
	 */
	static float clearColumn(LevelScene level, float distance) {
		float left = level.physicsWorld.dart.currentBall.bounds.left, right = level.physicsWorld.dart.currentBall.bounds.right;
		float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
		for (PointF dart : darts(level)) {
			minX = Math.min(minX, dart.x);
			maxX = Math.max(maxX, dart.x);
		}
		if (minX - distance - left > right - maxX - distance)
			return minX - distance > left ? minX - distance : Float.NaN;
		return maxX + distance < right ? maxX + distance : Float.NaN;
	}

	static float clearRow(LevelScene level, float distance) {
		float top = level.physicsWorld.dart.currentBall.bounds.top, bottom = level.physicsWorld.dart.currentBall.bounds.bottom;
		float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (PointF dart : darts(level)) {
			minY = Math.min(minY, dart.y);
			maxY = Math.max(maxY, dart.y);
		}
		if (minY - distance - top > bottom - maxY - distance)
			return minY - distance > top ? minY - distance : Float.NaN;
		return maxY + distance < bottom ? maxY + distance : Float.NaN;
	}

	static float remaining(LevelScene level) {
		return level.physicsWorld.currentProgress / level.physicsWorld.totalProgress;
	}

	/**
	 * Cuts away from the darts until the level's ratio is reached, each cut taking effect before the
	 * next is aimed.
	 */
	static void win(Player player, LevelScene level) {
		for (int i = 0; i < 16 && !level.physicsWorld.dart.finished; i++) {
			Object shape = level.physicsWorld.dart.currentBall;
			float x = clearColumn(level, 80);
			if (i % 2 == 0 && !Float.isNaN(x))
				cutVertical(player, x);
			else {
				float y = clearRow(level, 80);
				if (!Float.isNaN(y))
					cutHorizontal(player, y);
			}
			for (int wait = 0; wait < 10 && level.physicsWorld.dart.currentBall == shape; wait++)
				player.frames(1);
		}
	}

	/** Wins the level and waits for its result screen. */
	static void winAndWait(Player player, LevelScene level) {
		win(player, level);
		player.await(LevelResultLayer.class, 150);
		player.frames(8);
	}

	static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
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
