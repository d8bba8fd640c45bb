package com.ixsatro.client.android.core.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A game of the service; the session's game also holds the app key this client signs in with.
 */
public class Game extends Model {
	public static final String JSON_KEY = "game";

	private String key;
	private String characteristic;
	private AwardList awardList;

	/**
	 * A game built this way also carries the app key used for sign-in.
	 */
	public Game(String id, String key) {
		this.id = id;
		this.key = key;
	}

	public Game(JSONObject json) throws JSONException {
		// Only the id is read from JSON, so the key stays null.
		readJson(json);
	}

	@Override
	public String getTypeName() {
		return JSON_KEY;
	}

	public String getKey() {
		return key;
	}

	public void setCharacteristic(String characteristic) {
		this.characteristic = characteristic;
	}

	public AwardList getAwardList() {
		return awardList;
	}

	public void setAwardList(AwardList awardList) {
		this.awardList = awardList;
	}
}
