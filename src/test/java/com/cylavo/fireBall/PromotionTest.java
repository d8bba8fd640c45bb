/*
 * Checks the promotion frame shown after a level's result. A promotion for another game, with its
 * JSON and two pictures, is registered once for the whole class through Player.promotions and is
 * cleared after the class. Each test wins level 0, waits for the frame to slide in and then taps
 * it or waits. The tests cover the store link, cancelling, expiry after enough frames, the cached
 * copy used when the service has nothing, and skipping a game that is already installed.
 */
package com.cylavo.fireBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.cylavo.talroVel.Player;
import com.cylavo.talroVel.Playing;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import talroVel.module.promote.AppInfo;
import talroVel.module.promote.AppInfoManager;
import talroVel.module.promote.PromoteFrame;

public class PromotionTest extends Playing {

	/** The promotion service offers another game to this one, a free one with no price given. */
	@BeforeClass
	public static void promote() throws Exception {
		// The pictures are read from the game's own resources under the basedir directory.
		File pictures = new File(System.getProperty("basedir"), "src/main/res/drawable-nodpi");
		Player.promotions.promote("com.moon.yijianxiaobing",
				new JSONObject().put("id", "com.cylavo.snow").put("name", "Snow Darts").put("appType", "game")
						.put("description", "Cut the snow, spare the darts").put("iconName", "icon.png")
						.put("promoteImageName", "shot.png").put("latestVersion", "1.0"),
				Files.readAllBytes(new File(pictures, "icon.png").toPath()),
				Files.readAllBytes(new File(pictures, "level_icon_2.png").toPath()));
	}

	@AfterClass
	public static void stopPromoting() {
		Player.promotions.clear();
	}

	/** A won level's result, and the promotion frame once it has slid in. */
	private PromoteFrame result() {
		Levels.winAndWait(player, Levels.open(player, 0));
		// The frame may take up to 60 to appear, and another 25 frames let it finish sliding in,
		// so its left edge rests at 0 within 1.
		PromoteFrame frame = player.await(PromoteFrame.class, 60);
		player.frames(25);
		return frame;
	}

	@Test
	public void theResultPromotesAGameAndDownloadOpensItsStorePage() {
		PromoteFrame frame = result();
		assertEquals(0, frame.getFrameRectF().left, 1);
		// Download starts a market view intent for the promoted id; after 25 more frames the frame
		// has left the screen to the left.
		player.tap(143, 188);
		player.frames(2);
		Intent market = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=com.cylavo.snow"), market.getData());
		player.frames(25);
		assertTrue(frame.getFrameRectF().right < 0);
	}

	@Test
	public void cancelSlidesTheFrameAwayAndItGoesByItselfInTime() {
		PromoteFrame frame = result();
		player.tap(395, 191);
		player.frames(25);
		assertTrue(frame.getFrameRectF().right < 0);
		// Cancel starts no activity.
		assertNull(shadowOf(player.activity).getNextStartedActivity());

		// This tap leaves the result screen, so that result() can begin its taps again from the
		// main menu.
		player.tap(258, 568);
		frame = result();
		// With no tap for 320 frames, the frame stops being valid.
		player.frames(320);
		assertFalse(frame.isValid());
	}

	@Test
	public void theInfoComesFromTheServiceAndIsKeptForWhenItIsAway() {
		AppInfo online = AppInfoManager.getSingleton(player.activity).getRefreshAppInfo();
		assertEquals("Snow Darts", online.getName());
		assertNotNull(online.getPromoteImage());
		// Asking the service also writes promote.dat under the app's data directory.
		assertTrue(new File("data/data/com.moon.yijianxiaobing/promote.dat").exists());
		// With the service empty, the name, market URL and image still come from promote.dat.
		Player.promotions.clear();
		try {
			AppInfo kept = AppInfoManager.getSingleton(player.activity).getRefreshAppInfo();
			assertEquals("Snow Darts", kept.getName());
			assertEquals("market://details?id=com.cylavo.snow", kept.getUrl());
			assertNotNull(kept.getPromoteImage());
		} finally {
			// The promotion is registered again because it was set up once for the whole class,
			// and later tests still need it.
			promoteAgain();
		}
	}

	/**
	 * Wraps promote() so that a finally block can call it without declaring Exception.
	 */
	private static void promoteAgain() {
		try {
			promote();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void anInstalledGameIsNotPromoted() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.cylavo.snow";
		// Registering the promoted package as installed leaves the frame that appears invalid.
		shadowOf(player.activity.getPackageManager()).installPackage(installed);
		Levels.winAndWait(player, Levels.open(player, 0));
		PromoteFrame frame = player.await(PromoteFrame.class, 60);
		assertFalse(frame.isValid());
	}
}
