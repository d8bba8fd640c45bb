package com.cylavo.talroVel;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A test that plays the game: the services' stand-ins run, and each test starts the game on a
 * fresh install and ends it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Playing {
	protected Player player;

	@BeforeClass
	public static void serve() throws IOException {
		Player.serve();
	}

	@Before
	public void start() {
		// Before the Player, so the new activity finds an empty data folder and no earlier
		// singleton.
		Player.install();
		player = new Player();
	}

	@After
	public void quit() {
		player.quit();
	}
}
