/*
 * Drives the main menu by tapping screen points as a player would, then checks scenes, screen
 * pixels and the saved game data. The tests cover the options switches and whether they survive a
 * restart, and the number of help pages as gameInfo[0] grows. They also cover chapter star totals
 * and level page swipes, the achievements activity and rank panel, and back on the main menu. Each
 * test works on the inherited player; a test that checks saved state quits it and builds a new
 * Player, which reads the data back.
 */
package com.cylavo.fireBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.cylavo.dartNinja.achievement.AchievementActivity;
import com.cylavo.dartNinja.screens.ChapterSelectScreen;
import com.cylavo.dartNinja.screens.LevelPageScreen;
import com.cylavo.dartNinja.screens.MainMenuScreen;
import com.cylavo.dartNinja.screens.MenuScreen;
import com.cylavo.dartNinja.screens.SplashScreen;
import com.cylavo.dartNinja.screens.StageScreen;
import com.cylavo.talroVel.Player;
import com.cylavo.talroVel.Playing;
import com.moon.yijianxiaobing.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MenusTest extends Playing {

	private int pixel(int x, int y) {
		return player.surface.screen.getPixel(x, y);
	}

	/** The screen shows about this colour there. */
	private void assertShows(String colour, int x, int y) {
		// The three channel differences are added up and must stay below 60, and alpha is ignored:
		// a pixel 20 off in each channel sums to 60 and fails, while one 19 off in each passes.
		int expected = Color.parseColor(colour), actual = pixel(x, y);
		assertTrue(colour + " at " + x + "," + y + " but " + Integer.toHexString(actual),
				Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
						+ Math.abs(Color.blue(expected) - Color.blue(actual)) < 60);
	}

	@Test
	public void optionsSwitchSoundAndMusicAndKeepTheChoice() {
		player.tap(118, 284);
		assertTrue(player.scene() instanceof MenuScreen);
		// The pixel check runs only after two frames have passed since the options screen opened.
		player.frames(2);
		assertShows("#2e7d32", 170, 335);
		// Both rows are tapped once, so both sound settings flip together and both rows then read
		// grey.
		player.tap(240, 335);
		player.tap(240, 480);
		assertTrue(player.activity.getSoundManager().isSilent());
		assertTrue(player.activity.getSoundManager().isMuted());
		player.frames(2);
		assertShows("#757575", 170, 335);
		assertShows("#757575", 170, 480);

		// The new Player starts a fresh activity, so the grey rows and the silent and muted flags
		// it shows come from the stored choice.
		player.quit();
		player = new Player();
		assertTrue(player.activity.getSoundManager().isSilent());
		assertTrue(player.activity.getSoundManager().isMuted());
		player.tap(118, 284);
		player.frames(2);
		assertShows("#757575", 170, 335);
		player.tap(240, 335);
		assertFalse(player.activity.getSoundManager().isSilent());
	}

	/** The help pages, turned with Next until it goes no further. */
	private int helpPages() {
		// Ten Next taps run past the last page, so any count up to eleven shows; levelIndex counts
		// from zero, hence the added one.
		player.tap(80, 669);
		StageLayer pages = player.await(StageLayer.class, 3);
		player.frames(8);
		for (int i = 0; i < 10; i++)
			player.tap(350, 607);
		return pages.levelIndex + 1;
	}

	@Test
	public void helpOffersAPageForEachNewThingReached() {
		// Pages follow the milestones 0, 5, 10, 15, 20, 25, 30, 50, 55 at or below gameInfo[0]:
		// none set gives 1, 10 gives 0, 5 and 10, so 3, and 55 gives all 9.
		assertEquals(1, helpPages());
		player.back();
		assertTrue(player.scene() instanceof MainMenuScreen);
		player.activity.gameData.gameInfo.set(0, 10);
		assertEquals(3, helpPages());
		player.back();
		player.activity.gameData.gameInfo.set(0, 55);
		assertEquals(9, helpPages());
		StageLayer pages = player.shown(StageLayer.class).get(0);
		// With the last page at index 8 showing, this tap turns back one page, to 7.
		player.tap(130, 607);
		assertEquals(7, pages.levelIndex);
	}

	@Test
	public void chaptersShowTheirStarsAndTheLevelPageTurns() {
		GameData data = player.activity.gameData;
		Levels.unlockUpTo(player, 49);
		// Set one's stars add up to 5 + 3 = 8; the 4 stars on level 52 count only for set two.
		data.starNum.set(0, 5);
		data.starNum.set(1, 3);
		data.starNum.set(52, 4);
		player.tap(245, 480);
		ChapterSelectScreen chapters = (ChapterSelectScreen) player.scene();
		player.frames(2);
		assertEquals(8, Levels.field(chapters, "setOneStars"));
		// set 2 stays shut until level 50 is passed
		player.tap(301, 342);
		assertTrue(player.scene() instanceof ChapterSelectScreen);
		player.back();
		data.passLevel.set(50, 1);
		player.tap(245, 480);
		chapters = (ChapterSelectScreen) player.scene();
		player.frames(2);
		assertEquals(4, Levels.field(chapters, "setTwoStars"));
		// Each page holds ten levels, so set one's furthest open level, 49, puts the page on index
		// 4.
		player.tap(186, 156);
		LevelPageScreen page = (LevelPageScreen) player.scene();
		assertEquals(4, player.activity.pageIndex);
		// Dragging left from the last page finds no page beyond it, so the index stays 4; the
		// rightward drag after it turns back to page 3.
		player.drag(400, 400, 250, 400, 100, 400);
		player.frames(8);
		assertEquals(4, player.activity.pageIndex);
		player.drag(100, 400, 250, 400, 400, 400);
		player.frames(12);
		assertEquals(3, player.activity.pageIndex);
		// The point lies 8 pixels right and below the fractions 0.6041667 and 0.94375 of the 480
		// by 800 screen, at 298, 763.
		assertShows("#ffffff", (int) (0.6041667f * 480 + 8), (int) (0.94375f * 800 + 8));
		// a locked level does not open
		data.passLevel.set(31, 0);
		// Page 3 holds levels 30 to 39, so button slot 1 is level 31, which was just locked.
		player.tap(GameConfig.buttonLayout[1][0] * 480, GameConfig.buttonLayout[1][1] * 800);
		assertTrue(player.scene() == page);
		// after that tap, a drag still holds the page where the finger has it
		player.touch(MotionEvent.ACTION_DOWN, 300, 400);
		player.touch(MotionEvent.ACTION_MOVE, 240, 400);
		player.frames(3);
		// The finger moved from 300 to 240, so starCount holds -60 while it is still down.
		assertEquals(-60, page.starCount);
		// The finger is lifted so no touch is left open.
		player.touch(MotionEvent.ACTION_UP, 240, 400);
	}

	@Test
	public void theAwardsButtonListsTheAchievementsAndTheRank() {
		// With 150 slashes, the 2000-slash row shows 150 / 2000 = 7.5% cut down to 7%.
		player.activity.gameData.totalSlashCount = 150;
		player.activity.gameData.totalTime = 4000;
		player.tap(386, 84);
		Intent started = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(AchievementActivity.class.getName(), started.getComponent().getClassName());
		// The started intent is built into a real activity so that its views can be read.
		AchievementActivity list = Robolectric.buildActivity(AchievementActivity.class, started).setup().get();
		assertEquals("Level 2: Primary Ninja", ((TextView) list.findViewById(R.id.game_title)).getText().toString());
		assertEquals("2/8", ((TextView) list.findViewById(R.id.achievement_count)).getText().toString());
		ListView rows = list.findViewById(R.id.achievements_list);
		assertEquals(8, rows.getAdapter().getCount());
		assertEquals("Make 2000 slashes (7%)", ((com.cylavo.dartNinja.achievement.Achievement) rows.getAdapter().getItem(1)).description);
	}

	@Test
	public void theAchievementPanelScrollsAndShowsTheRank() {
		// 5 and 15 points: rank 2
		player.activity.gameData.totalSlashCount = 150;
		player.activity.gameData.totalTime = 4000;
		// Message code 27 goes through playSound; three frames later the splash scene is up and
		// gameInfo[9] has been set to 1.
		player.activity.playSound(27);
		player.frames(3);
		assertTrue(player.scene() instanceof SplashScreen);
		assertEquals(1, (int) player.activity.gameData.gameInfo.get(9));
		ScrollMenuLayer panel = player.shown(ScrollMenuLayer.class).get(0);
		assertFalse(player.shown(LightBeam.class).isEmpty());
		// An upward drag of 300 pixels moves the panel's content up, so its offset turns negative.
		player.drag(240, 600, 240, 450, 240, 300);
		assertTrue(panel.scrollOffset < 0);
	}

	@Test
	public void backOnTheMainMenuSavesAndEnds() {
		player.activity.gameData.totalSlashCount = 7;
		// Back on the main menu finishes the activity; the new Player then reads the slash count
		// saved on the way out.
		player.back();
		assertTrue(player.activity.isFinishing());
		player.quit();
		player = new Player();
		assertEquals(7, player.activity.gameData.totalSlashCount);
	}
}
