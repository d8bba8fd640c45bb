package com.ixsatro.client.android.core.controller;

import com.ixsatro.client.android.core.model.AwardList;
import com.ixsatro.client.android.core.model.Game;
import com.ixsatro.client.android.core.model.User;
import com.ixsatro.client.android.core.server.Request;
import com.ixsatro.client.android.core.server.RequestMethod;
import com.ixsatro.client.android.core.server.RequestDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Retrieves achievements, including user-specific achievements.
 *
 */
final class AchievementGetRequest extends Request {
	private final User user;

	private final Game game;

	private final AwardList achievableList;

	/**
	 * Instantiates and initializes a new instance of the class.
	 */
	public AchievementGetRequest(RequestDispatcher pool, User user, Game game,
			AwardList list) {
		super(pool);
		this.user = user;
		this.game = game;
		achievableList = list;
	}

	/**
	 * Returns the API route of the endpoint.
	 */
	@Override
	public String getUrl() {
		// The same route as AchievementPostRequest. Only the GET method separates them.
		return String.format("/service/games/%s/achievements", new Object[] { game.getId() });
	}

	/**
	 * Returns the query data.
	 */
	@Override
	public JSONObject getParams() {
		JSONObject obj = new JSONObject();
		try {
			// org.json drops a key put with a null value, so a user without an id sends no
			// "user_id".
			obj.put("user_id", user.getId());
			// With no list, the null value removes the key, and "achievable_list_id" is left out
			// of the query entirely.
			obj.put("achievable_list_id", achievableList != null ? achievableList
					.getId() : null);
		} catch (JSONException e) {
			throw new IllegalStateException("Invalid achievement request", e);
		}
		return obj;
	}

	/**
	 * Returns the HTTP request method.
	 */
	@Override
	public RequestMethod getMethod() {
		return RequestMethod.GET;
	}
}
