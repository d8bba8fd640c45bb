package com.ixsatro.client.android.core.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's state of one award: {"award_identifier", "user_id", "achieved"}.
 */
public class Achievement {
	public static final String JSON_KEY = "achievement";

	private final Award award;
	private final AchievementsStore store;
	private String id;
	private String userId;
	private boolean achieved;

	/**
	 * The award's state as the store keeps it; later updates go to the store.
	 */
	public Achievement(AwardList awardList, String awardIdentifier, AchievementsStore store) {
		award = awardList.getAwardWithIdentifier(awardIdentifier);
		// An unknown identifier is rejected here, so award is never null after these constructors.
		if (award == null)
			throw new IllegalArgumentException("unknown award: " + awardIdentifier);
		this.store = store;
		achieved = store.isAchieved(awardIdentifier);
	}

	public Achievement(AwardList awardList, JSONObject json) throws JSONException {
		award = awardList.getAwardWithIdentifier(json.getString("award_identifier"));
		if (award == null)
			throw new JSONException("unknown award: " + json.getString("award_identifier"));
		store = null;
		id = json.optString("id", null);
		userId = json.optString("user_id", null);
		// An entry without "achieved" counts as achieved. Missing "id" and "user_id" stay null.
		achieved = json.optBoolean("achieved", true);
	}

	/**
	 * Starts unachieved, with no store and no check against any list.
	 */
	public Achievement(Award award) {
		this.award = award;
		this.store = null;
	}

	public Award getAward() {
		return award;
	}

	public boolean isAchieved() {
		return achieved;
	}

	public void setAchieved(boolean achieved) {
		this.achieved = achieved;
		// The store's in-memory state changes here; it reaches the device only on save().
		if (store != null)
			store.setAchieved(award.getIdentifier(), achieved);
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * The service's answer to this achievement's own submission replaces its state and is saved;
	 * any other achievement only adds what it has unlocked.
	 */
	public void update(Achievement other, boolean fromServer) {
		if (fromServer) {
			// The service's answer is taken whole, including a false flag and a null id, then
			// saved.
			id = other.id;
			setAchieved(other.achieved);
			if (store != null)
				store.save();
		} else if (other.achieved) {
			setAchieved(true);
		}
	}

	public JSONObject toJson(boolean withId) throws JSONException {
		JSONObject json = new JSONObject();
		// Putting a null id removes the key, so an achievement without an id writes no "id" even
		// when withId is true. The same holds for a null user id.
		if (withId)
			json.put("id", id);
		json.put("award_identifier", award.getIdentifier());
		json.put("user_id", userId);
		json.put("achieved", achieved);
		return json;
	}
}
