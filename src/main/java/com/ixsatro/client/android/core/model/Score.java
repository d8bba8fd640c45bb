/*
 * Reads one leaderboard place from JSON. Rank and result are required, and the user's name becomes
 * an empty string when it is missing.
 */
package com.ixsatro.client.android.core.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A place on a leaderboard: {"rank", "result", "user": {"id", "name"}}.
 */
public class Score {
	public static final String JSON_KEY = "score";

	private final int rank;
	private final double result;
	private final String userName;

	public Score(JSONObject json) throws JSONException {
		rank = json.getInt("rank");
		result = json.getDouble("result");
		// A missing "user" object throws; only the name inside it is optional.
		userName = json.getJSONObject(User.JSON_KEY).optString("name");
	}

	public int getRank() {
		return rank;
	}

	public double getResult() {
		return result;
	}

	public String getUserName() {
		return userName;
	}
}
