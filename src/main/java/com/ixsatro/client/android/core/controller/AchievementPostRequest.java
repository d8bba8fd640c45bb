package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.Achievement;
import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.RequestMethod;
import com.ixsatro.client.android.core.server.RequestDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts achievement data of a user.
 *
 */
final class AchievementPostRequest extends Request {
	private final User user;

	private final Game game;

	private final Achievement achievementData;

	/**
	 * Instantiates and initializes a new instance of the class.
	 */
	public AchievementPostRequest(RequestDispatcher server, User user, Game game,
			Achievement achievementData) {
		super(server);
		this.user = user;
		this.game = game;
		this.achievementData = achievementData;
	}

	/**
	 * Returns the API route of the endpoint.
	 */
	@Override
	public String getUrl() {
		// The same route as AchievementGetRequest, told apart by the POST method. A game id "42"
		// gives "/service/games/42/achievements".
		return String.format("/service/games/%s/achievements", new Object[] { game.getId() });
	}

	/**
	 * Returns the request data.
	 */
	@Override
	public JSONObject getParams() {
		JSONObject obj = new JSONObject();
		try {
			// Writes the user id into the caller's AchievementData each time params are built, so
			// that object keeps the id afterwards.
			achievementData.setUserId(user.getId());
			obj.put(Achievement.JSON_KEY, achievementData
					.toJson(false));
		} catch (JSONException e) {
			// JSON failures are rethrown unchecked, so callers of getParams need no JSONException
			// handling.
			throw new IllegalStateException("Invalid achievement data", e);
		}
		return obj;
	}

	/**
	 * Returns the HTTP request method.
	 */
	@Override
	public RequestMethod getMethod() {
		return RequestMethod.POST;
	}
}
