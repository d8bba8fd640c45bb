/*
 * Checks the scores sent to the leaderboard client and the boards its activity lists. Levels are
 * won through the menus, the score client and session are called directly, and each board is read
 * back as text. Mode 1 is the board a level-0 result submits to, and mode 0 is the overall total.
 * The session signs in while frames pass, so the tests let frames run before reading a board or a
 * session state.
 */
package com.cylavo.fireBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylavo.dartNinja.screens.ChapterSelectScreen;
import com.cylavo.talroVel.IntCallback;
import com.cylavo.talroVel.Playing;
import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.Session;
import com.ixsatro.client.android.ui.LeaderboardsScreenActivity;
import com.ixsatro.client.android.ui.ScoreClient;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScoresTest extends Playing {

	/** The leaderboard of a mode, as its activity lists it once loaded. */
	private String board(Intent intent) {
		LeaderboardsScreenActivity activity = Robolectric.buildActivity(LeaderboardsScreenActivity.class, intent).setup().get();
		// The rows sit in the last child of the first child of the content view's first child.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup page = (ViewGroup) scroll.getChildAt(0);
		ViewGroup rows = (ViewGroup) page.getChildAt(page.getChildCount() - 1);
		// The rows load while frames pass; after 100 frames the board is read as it stands, which
		// may be empty.
		for (int i = 0; i < 100 && rows.getChildCount() == 0; i++)
			player.frames(1);
		StringBuilder text = new StringBuilder();
		// Each row's text becomes one line, so a check looks for a name and a score separated by
		// two spaces.
		for (int i = 0; i < rows.getChildCount(); i++)
			text.append(((TextView) rows.getChildAt(i)).getText()).append('\n');
		return text.toString();
	}

	private static Intent mode(int mode) {
		return new Intent().putExtra("mode", mode);
	}

	/** Lets frames pass while the session signs in, until it is in the state. */
	private void awaitSession(Session.State state) {
		// Waits up to 200 frames, then fails if the state has still not been reached.
		for (int i = 0; i < 200 && Session.getInstance().getState() != state; i++)
			player.frames(1);
		assertEquals(state, Session.getInstance().getState());
	}

	private String player() {
		return Session.getInstance().getUser().getDisplayName();
	}

	@Test
	public void aNewBestSubmitsTheLevelsScore() {
		// A new best is submitted without any tap on the result screen; ten frames let the
		// submission reach the board.
		Levels.winAndWait(player, Levels.open(player, 0));
		int best = player.activity.gameData.highScore.get(0);
		player.frames(10);
		assertTrue(board(mode(1)).contains(player() + "  " + best));
	}

	@Test
	public void submitSendsTheScoreOpensItsBoardAndTheTotalFollows() {
		Levels.winAndWait(player, Levels.open(player, 0));
		// Submit opens the level's board, mode 1.
		player.tap(393, 443);
		Intent started = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(LeaderboardsScreenActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("mode", -1));
		assertTrue(board(started).contains(player() + "  " + player.activity.gameData.highScore.get(0)));
		// The total is not on the overall board until ten seconds of main looper time have passed,
		// and then it shows.
		assertTrue(!board(mode(0)).contains(player()));
		shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
		player.frames(10);
		assertTrue(board(mode(0)).contains(player() + "  " + player.activity.gameData.totalHighScore));
	}

	@Test
	public void aScoreSentBeforeSignInWaitsForIt() {
		// A score submitted before sign-in is held and appears on board 7 once the session is
		// authenticated.
		assertTrue(Session.getInstance().getState() != Session.State.AUTHENTICATED);
		ScoreClient.getInstance().submitScore(1234.0, 7);
		awaitSession(Session.State.AUTHENTICATED);
		assertTrue(board(mode(7)).contains(player() + "  1234"));
	}

	@Test
	public void aRefusedSignInLeavesTheGameRunning() {
		// Restarting the session with a wrong key ends in FAILED; the menu still opens the chapter
		// screen.
		Session.start(player.activity.getApplication(), new Game("com.moon.yijianxiaobing", "not its key"),
				Session.getInstance().getServer());
		ScoreClient.getInstance().submitScore(99.0, 3);
		awaitSession(Session.State.FAILED);
		player.tap(245, 480);
		assertTrue(player.scene() instanceof ChapterSelectScreen);
	}

	@Test
	public void theMenusLeaderboardActionSubmitsTheTotalAndShowsTheOverallBoard() {
		player.activity.gameData.totalHighScore = 4321;
		((IntCallback) Levels.field(player.scene(), "buttonListener")).onResult(2);
		Intent started = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(0, started.getIntExtra("mode", -1));
		player.frames(10);
		assertTrue(board(started).contains(player() + "  4321"));
	}
}
