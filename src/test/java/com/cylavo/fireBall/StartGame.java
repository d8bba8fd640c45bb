package com.cylavo.fireBall;

import android.graphics.Bitmap;

import com.cylavo.talroVel.Player;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game on a device Robolectric hosts and, after a few frames, leaves its screen in
 * target/screen.png. Not a test: run it with -Dtest=StartGame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

	@BeforeClass
	public static void serve() throws Exception {
		Player.serve();
	}

	@Test
	public void start() throws Exception {
		Player.install();
		Player player = new Player();
		player.frames(10);
		// Destroying the surface first stops the drawing thread, so the bitmap does not change
		// while it is written out.
		player.surface.destroy();
		FileOutputStream out = new FileOutputStream(new File(System.getProperty("basedir"), "target/screen.png"));
		player.surface.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Ends the activity's lifecycle so nothing keeps running after the run.
		player.controller.pause().stop().destroy();
	}
}
