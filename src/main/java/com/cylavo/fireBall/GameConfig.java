package com.cylavo.fireBall;

import android.graphics.PointF;

import com.moon.yijianxiaobing.R;

/**
 * Screen scales, the 70 levels, the level buttons and the achievement texts. Level data is given in
 * the 480x800 design space and rescaled once to the screen size.
 */
public class GameConfig {
	/**
	 * Read nowhere in this class; both stay 1 until set from outside.
	 */
	public static float textScale = 1;
	public static float spriteScale = 1;
	/** screenHeight / 800: strokes, tolerances, dart speeds and sizes. */
	public static float scale = 1;
	/** screenWidth / 480. */
	public static float density = 1;
	private static boolean rescaled = false;

	/**
	 * Row 0 column 0 holds the rank; rows 1 to 8 hold progress in percent, title and description.
	 */
	public static Object[][] achievements = {
		{ "Level 1: New Ninja", "", "" },
		{ 0, "Slasher", "Make 100 slashes" },
		{ 0, "Blade Master", "Make 2000 slashes" },
		{ 0, "Endless Blade", "Make 30000 slashes" },
		{ 0, "Hour of Darts", "1 hour in game" },
		{ 0, "Day of Darts", "24 hours in game" },
		{ 0, "First Steps", "Get 20,000 score in level 1" },
		{ 0, "High Scorer", "Total score reach 450,000" },
		{ 0, "Dart Legend", "Total score reach 600,000" },
	};

	/** Per slot of a level page: x as a fraction of the width, y of the height. */
	public static float[][] buttonLayout = {
		{ 0.3f, 0.2f }, { 0.7f, 0.2f },
		{ 0.3f, 0.35f }, { 0.7f, 0.35f },
		{ 0.3f, 0.5f }, { 0.7f, 0.5f },
		{ 0.3f, 0.65f }, { 0.7f, 0.65f },
		{ 0.3f, 0.8f }, { 0.7f, 0.8f },
	};

	public static class LevelIcon {
		public int lockedIcon;
		public int unlockedIcon;

		LevelIcon(int lockedIcon, int unlockedIcon) {
			this.lockedIcon = lockedIcon;
			this.unlockedIcon = unlockedIcon;
		}
	}

	/** Outlines, clockwise from the top. */
	private static final float[][] OUTLINES = {
		{ 80, 180, 400, 180, 400, 620, 80, 620 },
		{ 240, 150, 410, 250, 410, 550, 240, 650, 70, 550, 70, 250 },
		{ 160, 160, 320, 160, 420, 280, 420, 520, 320, 640, 160, 640, 60, 520, 60, 280 },
		{ 240, 140, 420, 330, 350, 650, 130, 650, 60, 330 },
		{ 140, 170, 340, 170, 430, 630, 50, 630 },
		{ 50, 220, 430, 220, 430, 580, 50, 580 },
		{ 120, 160, 430, 160, 360, 640, 50, 640 },
	};

	/** Where the first, second, ... dart of a level starts. */
	private static final float[] DART_SLOTS = { 240, 400, 190, 340, 290, 460, 290, 340, 190, 460 };

	/**
	 * One row per level: outline, wall edges (bit i makes edge i, the one ending at vertex i, a metal
	 * wall), the remaining area to reach in percent, then the darts: 22 and 23 plain, 24 fast, 31
	 * big, 32 explodes, 29 turns invisible, 40 changes speed.
	 */
	private static final int[][] LEVELS = {
		{ 0, 0, 40, 22 }, { 1, 0, 40, 23 }, { 2, 0, 35, 22 }, { 3, 0, 40, 22, 23 }, { 4, 0, 35, 22, 23 },
		{ 5, 0, 40, 32 }, { 6, 0, 40, 22, 32 }, { 0, 0, 35, 24 }, { 1, 0, 40, 22, 24 }, { 2, 0, 40, 23, 32 },
		{ 0, 5, 40, 22 }, { 1, 9, 40, 23, 22 }, { 2, 17, 40, 22, 32 }, { 3, 2, 40, 24, 24 }, { 4, 10, 45, 22, 23, 32 },
		{ 5, 5, 40, 22, 23 }, { 6, 10, 40, 24, 32 }, { 0, 3, 35, 31 }, { 1, 36, 40, 22, 31 }, { 2, 66, 45, 23, 24, 32 },
		{ 3, 1, 40, 29 }, { 4, 5, 40, 22, 29 }, { 5, 10, 40, 29, 32 }, { 6, 3, 40, 24, 29 }, { 0, 12, 45, 22, 29, 31 },
		{ 1, 18, 40, 22, 23 }, { 2, 129, 40, 29, 31 }, { 3, 6, 40, 24, 32 }, { 4, 9, 45, 22, 24, 29 }, { 5, 6, 45, 23, 29, 32 },
		{ 6, 5, 40, 22, 32 }, { 0, 10, 40, 31, 29 }, { 1, 21, 45, 22, 23, 24 }, { 2, 34, 45, 24, 29, 32 }, { 3, 12, 45, 31, 32, 22 },
		{ 4, 3, 40, 29, 29 }, { 5, 9, 45, 22, 24, 31 }, { 6, 6, 45, 23, 29, 32 }, { 0, 9, 45, 24, 24, 29 }, { 1, 42, 50, 22, 23, 29, 32 },
		{ 2, 68, 40, 31, 32 }, { 3, 20, 45, 22, 29, 31 }, { 4, 12, 45, 24, 29, 32 }, { 5, 3, 45, 23, 24, 31 }, { 6, 9, 50, 22, 23, 24, 29 },
		{ 0, 6, 45, 29, 31, 32 }, { 1, 45, 50, 22, 24, 29, 32 }, { 2, 85, 45, 23, 29, 31 }, { 3, 24, 50, 22, 24, 31, 32 }, { 4, 6, 50, 23, 24, 29, 32 },
		{ 5, 5, 40, 22, 23 }, { 6, 10, 40, 24, 29 }, { 0, 5, 45, 22, 31, 32 }, { 1, 9, 45, 23, 24, 29 }, { 2, 17, 50, 22, 24, 29, 32 },
		{ 3, 2, 40, 40 }, { 4, 5, 40, 22, 40 }, { 5, 10, 45, 29, 40 }, { 6, 3, 45, 24, 32, 40 }, { 0, 12, 45, 31, 40, 22 },
		{ 1, 18, 45, 29, 32, 40 }, { 2, 129, 50, 22, 24, 40, 32 }, { 3, 6, 45, 40, 40 }, { 4, 9, 50, 23, 29, 40, 31 }, { 5, 6, 50, 24, 29, 32, 40 },
		{ 6, 5, 50, 22, 23, 29, 40 }, { 0, 10, 50, 31, 32, 40, 29 }, { 1, 21, 50, 24, 29, 32, 40 }, { 2, 34, 55, 22, 23, 29, 32, 40 }, { 3, 12, 55, 24, 29, 31, 32, 40 },
	};

	private static final int[] ICE = { R.drawable.ice_1, R.drawable.ice_2, R.drawable.ice_3, R.drawable.ice_4,
			R.drawable.ice_5, R.drawable.ice_6, R.drawable.ice_7 };
	private static final int[] ICONS = { R.drawable.level_icon_1, R.drawable.level_icon_2, R.drawable.level_icon_3,
			R.drawable.level_icon_4, R.drawable.level_icon_5, R.drawable.level_icon_6, R.drawable.level_icon_7 };

	public static ScalablePolygon[] levels = new ScalablePolygon[LEVELS.length];
	public static LevelIcon[] levelIcons = new LevelIcon[LEVELS.length];

	static {
		for (int i = 0; i < LEVELS.length; i++) {
			int[] row = LEVELS[i];
			// row[0] picks an outline and must be 0 to 6.
			float[] outline = OUTLINES[row[0]];
			PointF[] vertices = new PointF[outline.length / 2];
			Integer[] edges = new Integer[vertices.length];
			for (int v = 0; v < vertices.length; v++) {
				vertices[v] = new PointF(outline[2 * v], outline[2 * v + 1]);
				// Bits above the outline's vertex count are never read. For example, 129 on
				// outline 2, which has 8 vertices, is binary 10000001, so edges 0 and 7 are metal.
				// The value 9 on outline 1, which has 6 vertices, makes edges 0 and 3 metal.
				edges[v] = (row[1] >> v) & 1;
			}
			// Everything after the first three fields is a dart. DART_SLOTS holds five positions,
			// so a row may list at most five darts (eight fields in all). The row {1, 9, 40, 23,
			// 22} gets two darts, at (240, 400) and (190, 340).
			PointF[] darts = new PointF[row.length - 3];
			Integer[] types = new Integer[darts.length];
			for (int d = 0; d < darts.length; d++) {
				darts[d] = new PointF(DART_SLOTS[2 * d], DART_SLOTS[2 * d + 1]);
				types[d] = row[3 + d];
			}
			// The 480 and 800 give the design space for the later rescale. A third field of 40
			// becomes 0.4 here. Levels come in blocks of ten per ice image: levels 0 to 9 use
			// ICE[0] and level 69 uses ICE[6]. Seventy rows exactly fill the seven images and
			// icons, so a 71st row would need an eighth of each.
			levels[i] = new ScalablePolygon(ICE[i / 10], 480, 800, row[2] / 100f, vertices, edges, darts, types);
			levelIcons[i] = new LevelIcon(R.drawable.level_locked, ICONS[i / 10]);
		}
	}

	/**
	 * The level data is rescaled on the first call only; the statics outlive the activity.
	 */
	public static void setScreenSize(int width, int height) {
		// These two are updated on every call, even when the level data is left alone.
		scale = height / 800f;
		density = width / 480f;
		if (rescaled)
			return;
		rescaled = true;
		// Each polygon is rescaled once, from the 480x800 space to the size given on the first
		// call. Later sizes never reach the level data.
		for (ScalablePolygon level : levels)
			level.rescale(width, height);
	}
}
