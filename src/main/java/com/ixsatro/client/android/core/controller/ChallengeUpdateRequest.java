package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Challenge;
import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.server.RequestMethod;
import com.ixsatro.client.android.core.server.RequestDispatcher;

/**
 * Updates a challenge.
 *
 */
class ChallengeUpdateRequest extends ChallengeRequest {
	/**
	 * Instantiates and initializes a new instance of the class.
	 */
	public ChallengeUpdateRequest(RequestDispatcher server, Game game, Challenge challenge) {
		super(server, game, challenge);
	}

	/**
	 * Returns the API route of the endpoint.
	 */
	@Override
	public String getUrl() {
		// Fills both ids from fields held by ChallengeRequest. Game "7" and challenge "3" give
		// "/service/games/7/challenges/3".
		return String.format("/service/games/%s/challenges/%s", new Object[] {
				game.getId(), challenge.getId()
		});
	}

	/**
	 * Returns the HTTP request method.
	 */
	@Override
	public RequestMethod getMethod() {
		// PUT on the challenge's own path updates that one challenge.
		return RequestMethod.PUT;
	}
}
