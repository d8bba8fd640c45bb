package com.cylavo.fireBall;

import static org.junit.Assert.assertTrue;

import com.cylavo.dartNinja.screens.ChapterSelectScreen;
import com.cylavo.dartNinja.screens.MainMenuScreen;

import com.cylavo.talroVel.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
	private Player player;

	@BeforeClass
	public static void serve() throws Exception {
		Player.serve();
	}

	@Before
	public void start() {
		Player.install();
		player = new Player();
	}

	@After
	public void quit() {
		player.quit();
	}

	@Test
	public void theMainMenuComesFirstAndPlayOpensTheChapters() {
		assertTrue(player.scene() instanceof MainMenuScreen);
		player.tap(245, 480);
		assertTrue(player.scene() instanceof ChapterSelectScreen);
	}
}
