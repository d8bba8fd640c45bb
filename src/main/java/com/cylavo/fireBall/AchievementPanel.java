/*
 * Draws the achievements page: a title, the player's rank name chosen from gameInfo slot 9, then
 * eight award rows driven by gameInfo slots 1 to 8. Each row shows the award bitmap and a done
 * message when its slot holds 1, or the locked bitmap and a progress percentage otherwise.
 * Positions are recomputed from the owning layer's scrollOffset and scale on every draw, so
 * scrolling needs only those two fields changed. Canvas save and restore bracket the work, but the
 * paint's size and colour changes outlive the call.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

class AchievementPanel extends TextSprite {

	/**
	 * Owning layer; supplies the scroll position, the zoom factor and, through its game, the saved
	 * progress data read on each draw.
	 */
	final ScrollMenuLayer screen;

	public AchievementPanel(ScrollMenuLayer screen, BaseGame game) {
		super(game, ElfType.MEDIUM_SHOT);
		this.screen = screen;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// Title and rank label use whatever colour the paint holds on entry; after one full draw
		// that is the black set further down, since the paint is not reset at the end.
		paint.setTextSize(48);
		canvas.drawText("Achievements", 60, 60, paint);
		paint.setTextSize(25);

		// The rank line is drawn before any scaling, so its y is in screen pixels and moves with
		// the scroll: with scrollOffset -20 and scale 1.5 it lands at 110 - 30 = 80. A slot value
		// outside 0 to 6 draws no rank line at all.
		if (screen.game.activity.gameData.gameInfo.get(9) == 0) {
			canvas.drawText("Rank 1:", 85, 110 + screen.scrollOffset
					* screen.scale, paint);
			// Only the rank name is coloured; the first rank uses white, every other rank the same
			// dark red.
			paint.setColor(Color.WHITE);
			canvas.drawText("New Ninja", 195,
					110 + screen.scrollOffset * screen.scale, paint);
		} else if (screen.game.activity.gameData.gameInfo.get(9) == 1) {
			canvas.drawText("Rank 2:", 85, 110 + screen.scrollOffset * screen.scale, paint);
			paint.setColor(0xFF9E0101);
			canvas.drawText("Primary Ninja", 195, 110 + screen.scrollOffset * screen.scale, paint);
		} else if (screen.game.activity.gameData.gameInfo.get(9) == 2) {
			canvas.drawText("Rank 3:", 85, 110 + screen.scrollOffset
					* screen.scale, paint);
			paint.setColor(0xFF9E0101);
			canvas.drawText("Missing Ninja", 195,
					110 + screen.scrollOffset * screen.scale, paint);
		} else if (screen.game.activity.gameData.gameInfo.get(9) == 3) {
			canvas.drawText("Rank 4:", 85, 110 + screen.scrollOffset
					* screen.scale, paint);
			paint.setColor(0xFF9E0101);
			canvas.drawText("Lighting Ninja", 195,
					110 + screen.scrollOffset * screen.scale, paint);
		} else if (screen.game.activity.gameData.gameInfo.get(9) == 4) {
			canvas.drawText("Rank 5:", 85, 110 + screen.scrollOffset
					* screen.scale, paint);
			paint.setColor(0xFF9E0101);
			canvas.drawText("Sky Ninja", 195,
					110 + screen.scrollOffset * screen.scale, paint);
		} else if (screen.game.activity.gameData.gameInfo.get(9) == 5) {
			canvas.drawText("Rank 6:", 85, 110 + screen.scrollOffset
					* screen.scale, paint);
			paint.setColor(0xFF9E0101);
			canvas.drawText("Ninja King", 195,
					110 + screen.scrollOffset * screen.scale, paint);
		} else if (screen.game.activity.gameData.gameInfo.get(9) == 6) {
			canvas.drawText("Rank 7:", 85, 110 + screen.scrollOffset
					* screen.scale, paint);
			paint.setColor(0xFF9E0101);
			canvas.drawText("God of Dart Ninja", 195,
					110 + screen.scrollOffset * screen.scale, paint);
		}
		// The clip is set before scaling, so it is in screen pixels: award rows scrolled above y
		// 120 are cut off, while the title and rank line already drawn are unaffected.
		canvas.clipRect(new Rect(0, 120, screenWidth, screenHeight));
		paint.setColor(0xff000000);
		// From here every coordinate is divided by scale so that, after the canvas multiplies it
		// back, it lands on the same screen pixel as an unscaled layout; only bitmap and text size
		// grow. Example: scale 2, scrollOffset -5, first text baseline (210 - 10) / 2 = 100 canvas
		// units, drawn at 200 px.
		canvas.scale(screen.scale, screen.scale);
		paint.setTextSize(52);

		// Rows are 110 px apart starting at 155; each bitmap top is at the row start and the text
		// baseline 55 px below it, with two-line rows placing their text at 35 and 75 px below.
		if (screen.game.activity.gameData.gameInfo.get(1) == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.award),
					10 / screen.scale, (155 + screen.scrollOffset
							* screen.scale)
							/ screen.scale, paint);
			canvas.drawText("Finish 100 slashs!", 120 / screen.scale, (210 + screen.scrollOffset
					* screen.scale)
					/ screen.scale, paint);
		} else {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.awardu), 10
					/ screen.scale, (155 + screen.scrollOffset * screen.scale)
					/ screen.scale, paint);
			// Progress is the raw slash count because the goal is 100, e.g. 37 slashes shows 37%.
			canvas.drawText("Make 100 slashs ("
					+ screen.game.activity.gameData.totalSlashCount + "%)",
					120 / screen.scale, (210 + screen.scrollOffset
							* screen.scale)
							/ screen.scale, paint);
		}

		if (screen.game.activity.gameData.gameInfo.get(2) == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.award),
					10 / screen.scale, (265 + screen.scrollOffset
							* screen.scale)
							/ screen.scale, paint);
			canvas.drawText("Finish 2000 slashs!", 120 / screen.scale, (320 + screen.scrollOffset
					* screen.scale)
					/ screen.scale , paint);
		} else {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.awardu), 10
					/ screen.scale, (265 + screen.scrollOffset * screen.scale)
					/ screen.scale, paint);
			// Dividing by 20 scales to the 2000 goal: 500 slashes shows 25%.
			canvas.drawText("Make 2000 slashs ("
					+ screen.game.activity.gameData.totalSlashCount / 20 + "%)",
					120 / screen.scale, (320 + screen.scrollOffset
							* screen.scale)
							/ screen.scale, paint);
		}

		if (screen.game.activity.gameData.gameInfo.get(3) == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.award),
					10 / screen.scale, (375 + screen.scrollOffset
							* screen.scale)
							/ screen.scale, paint);
			canvas.drawText("Finish 30000 slashs!", 120 / screen.scale, (430 + screen.scrollOffset
					* screen.scale)
					/ screen.scale, paint);
		} else {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.awardu), 10
					/ screen.scale, (375 + screen.scrollOffset * screen.scale)
					/ screen.scale, paint);
			// Divided by 300 for the 30000 goal: 4500 slashes shows 15%.
			canvas.drawText("Make 30000 slashs ("
					+ screen.game.activity.gameData.totalSlashCount / 300 + "%)",
					120 / screen.scale, (430 + screen.scrollOffset
							* screen.scale)
							/ screen.scale, paint);
		}

		if (screen.game.activity.gameData.gameInfo.get(4) == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.award),
					10 / screen.scale, (485 + screen.scrollOffset
							* screen.scale)
							/ screen.scale, paint);
			canvas.drawText("Game time reach 1 hour!", 120 / screen.scale, (540 + screen.scrollOffset
					* screen.scale)
					/ screen.scale, paint);
		} else {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.awardu), 10
					/ screen.scale, (485 + screen.scrollOffset * screen.scale)
					/ screen.scale, paint);
			// Divided by 36, so totalTime 3600 reaches 100%; 900 shows 25%.
			canvas.drawText("1 hour in game ("
					+ screen.game.activity.gameData.totalTime / 36 + "%)",
					120 / screen.scale, (540 + screen.scrollOffset
							* screen.scale)
							/ screen.scale, paint);
		}

		if (screen.game.activity.gameData.gameInfo.get(5) == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.award),
					10 / screen.scale, (595 + screen.scrollOffset
							* screen.scale)
							/ screen.scale, paint);
			canvas.drawText("Game time reach 24 hours!", 120 / screen.scale, (650 + screen.scrollOffset
					* screen.scale)
					/ screen.scale, paint);
		} else {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.awardu), 10
					/ screen.scale, (595 + screen.scrollOffset * screen.scale)
					/ screen.scale, paint);
			// Divided by 864, reaching 100% at totalTime 86400; 43200 shows 50%.
			canvas.drawText("24 hours in game ("
					+ screen.game.activity.gameData.totalTime / 864 + "%)",
					120 / screen.scale, (650 + screen.scrollOffset
							* screen.scale)
							/ screen.scale, paint);
		}

		if (screen.game.activity.gameData.gameInfo.get(6) == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.award),
					10 / screen.scale, (705 + screen.scrollOffset
							* screen.scale)
							/ screen.scale, paint);
			// The level-1 score award shows no percentage in either state, only the goal text.
			canvas.drawText("Reach 20,000 score in", 120 / screen.scale, (740 + screen.scrollOffset
					* screen.scale)
					/ screen.scale, paint);
			canvas.drawText("     level 1!", 120 / screen.scale, (780 + screen.scrollOffset
					* screen.scale)
					/ screen.scale, paint);
		} else {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.awardu), 10
					/ screen.scale, (705 + screen.scrollOffset * screen.scale)
					/ screen.scale, paint);
			canvas.drawText("Get 20,000 score in", 120 / screen.scale, (740 + screen.scrollOffset
					* screen.scale)
					/ screen.scale, paint);
			canvas.drawText("       level 1", 120 / screen.scale, (780 + screen.scrollOffset
					* screen.scale)
					/ screen.scale, paint);
		}

		if (screen.game.activity.gameData.gameInfo.get(7) == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.award),
					10 / screen.scale, (815 + screen.scrollOffset
							* screen.scale)
							/ screen.scale, paint);
			canvas.drawText("Total score reach", 120 / screen.scale, (850 + screen.scrollOffset
					* screen.scale)
					/ screen.scale, paint);
			canvas.drawText("    450,000!", 120 / screen.scale, (890 + screen.scrollOffset
					* screen.scale)
					/ screen.scale, paint);
		} else {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.awardu), 10
					/ screen.scale, (815 + screen.scrollOffset * screen.scale)
					/ screen.scale, paint);
			canvas.drawText("Total score reach", 120 / screen.scale, (850 + screen.scrollOffset
					* screen.scale)
					/ screen.scale, paint);
			// Divided by 4500, so totalHighScore 450000 reads 100%; 90000 shows 20%.
			canvas.drawText("  450,000 ("
					+ screen.game.activity.gameData.totalHighScore / 4500 + "%)",
					120 / screen.scale, (890 + screen.scrollOffset
							* screen.scale)
							/ screen.scale, paint);
		}

		if (screen.game.activity.gameData.gameInfo.get(8) == 1) {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.award),
					10 / screen.scale, (925 + screen.scrollOffset
							* screen.scale)
							/ screen.scale, paint);
			canvas.drawText("WOW, total score reach", 120 / screen.scale, (960 + screen.scrollOffset
					* screen.scale)
					/ screen.scale, paint);
			canvas.drawText("    600,000!!!", 120 / screen.scale, (1000 + screen.scrollOffset
					* screen.scale)
					/ screen.scale, paint);
		} else {
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.awardu), 10
					/ screen.scale, (925 + screen.scrollOffset * screen.scale)
					/ screen.scale, paint);
			canvas.drawText("Total score reach", 120 / screen.scale, (960 + screen.scrollOffset
					* screen.scale)
					/ screen.scale, paint);
			// Divided by 6000 for the 600000 goal; 150000 shows 25%.
			canvas.drawText("  600,000 ("
					+ screen.game.activity.gameData.totalHighScore / 6000 + "%)",
					120 / screen.scale, (1000 + screen.scrollOffset
							* screen.scale)
							/ screen.scale, paint);
		}
		// Undoes the clip and scale; text size stays 52 and colour black for the next draw, which
		// resets the size but not the colour.
		canvas.restore();
	}

}
