/*
 * Checks the more games page. Two packages are registered as installed, and the more screen is
 * opened through Redirect. The page URL must exclude only the installed sibling game, not an
 * unrelated package, and a market link tapped in the page must be opened as a view intent instead
 * of being loaded.
 */
package com.cylavo.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.cylavo.talroVel.Player;
import com.cylavo.talroVel.Playing;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import talroVel.module.Redirect;

public class MoreActivityTest extends Playing {

	private static void install(Player player, String name) {
		PackageInfo installed = new PackageInfo();
		installed.packageName = name;
		// Robolectric's package manager then reports the package as installed.
		shadowOf(player.activity.getPackageManager()).installPackage(installed);
	}

	@Test
	public void moreGamesShowsThePageWithoutTheSiblingsInstalled() {
		install(player, "com.cylavo.snow");
		install(player, "org.example.notes");
		Redirect.goToMore(player.scene());
		Intent started = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(MoreActivity.class.getName(), started.getComponent().getClassName());

		MoreActivity more = Robolectric.buildActivity(MoreActivity.class, started).setup().get();
		// The web view is the activity's only content child.
		WebView page = (WebView) ((android.view.ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://more.example/more.php?id=com.moon.yijianxiaobing&mode=removeExclude#exclude=com.cylavo.snow",
				shadowOf(page).getLastLoadedUrl());

		// Returning true means the page does not load the link itself; the activity starts a view
		// intent for it.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "market://details?id=com.cylavo.snow"));
		assertEquals(Uri.parse("market://details?id=com.cylavo.snow"), shadowOf(more).getNextStartedActivity().getData());
	}
}
