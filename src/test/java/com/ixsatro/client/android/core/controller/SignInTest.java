/*
 * Checks that a controller's first request signs its session in first. With Client.KEY, a
 * featured-games load ends AUTHENTICATED, with the device and user linked and one game listed.
 * With another key, a score submission fails with a 401 and leaves the session FAILED, and a later
 * score load made with the right key finds no scores.
 */
package com.ixsatro.client.android.core.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixsatro.client.android.core.model.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Test
	public void theFirstRequestSignsTheSessionInAndGoesOn() throws Exception {
		// The one game put on "#featured_games", which is why exactly one game is expected after
		// the load.
		Client.service().listGame("com.example.snow", "Snow", "#featured_games");
		Session session = Client.session(Client.KEY);
		Client client = new Client();
		GamesListController games = new GamesListController(client);
		games.loadFeaturedGames();
		client.await();
		assertNull(client.failure);
		assertEquals(Session.State.AUTHENTICATED, session.getState());
		assertNotNull(session.getDevice().getId());
		assertNotNull(session.getUser().getId());
		assertEquals(session.getDevice().getUserId(), session.getUser().getId());
		assertEquals("coins", session.getUser().getBalance().getCurrency());
		assertEquals(1, games.getGames().size());
	}

	@Test
	public void aRefusedSignInFailsTheSessionAndTheRequestThatIsNeverSent() throws Exception {
		Session session = Client.session("not the game's key");
		Client client = new Client();
		ScoreController score = new ScoreController(client);
		score.submit(77, 9);
		client.await();
		// The refused submission still completes, and the client reports it as done for the score
		// controller itself.
		assertSame(score, client.done);
		assertTrue(client.failure.getMessage().contains("401"));
		assertEquals(Session.State.FAILED, session.getState());

		Client.session(Client.KEY);
		Client board = new Client();
		ScoreController scores = new ScoreController(board);
		scores.loadScores(9);
		board.await();
		// Mode 9 comes back empty, so the refused result of 77 was never stored.
		assertEquals(0, scores.getScores().size());
	}
}
