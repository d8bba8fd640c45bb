/*
 * Runs under Robolectric and checks that the first scene is the main menu and that a tap at (245,
 * 480) opens chapter selection.
 */
package com.cylavo.fireBall;

import static org.junit.Assert.assertTrue;

import com.cylavo.dartNinja.screens.ChapterSelectScreen;
import com.cylavo.dartNinja.screens.MainMenuScreen;

import com.cylavo.talroVel.Playing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest extends Playing {

	@Test
	public void theMainMenuComesFirstAndPlayOpensTheChapters() {
		assertTrue(player.scene() instanceof MainMenuScreen);
		// The spot of the play button on the main menu.
		player.tap(245, 480);
		assertTrue(player.scene() instanceof ChapterSelectScreen);
	}
}
