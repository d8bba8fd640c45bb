/*
 * A user model that reads and writes its login and display names through the Model JSON hooks. It
 * also holds a coin balance, a sign-in flag, a profile, social data per key and a context map.
 * readJson keeps the current names when their keys are absent, but it replaces the balance on
 * every call. toJson writes only the names, not the balance.
 */
package com.ixsatro.client.android.core.model;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class User extends Model {
	public static final String JSON_KEY = "user";

	private String loginName;
	private String displayName;
	/**
	 * Starts at zero coins, so getBalance has a value before any readJson.
	 */
	private Money balance = new Money("coins", BigDecimal.ZERO);
	private boolean authenticated;
	private UserProfile profile;
	private final Map<String, JSONObject> socialData = new HashMap<String, JSONObject>();
	private final Map context = new HashMap();
	private int contextVersion;

	@Override
	public String getTypeName() {
		return JSON_KEY;
	}

	/**
	 * The balance is required: {"currency": "coins", "amount": "100"}.
	 */
	@Override
	public void readJson(JSONObject json) throws JSONException {
		super.readJson(json);
		// Using the current field as the optString fallback keeps a name when the reply leaves it
		// out.
		loginName = json.optString("login", loginName);
		displayName = json.optString("name", displayName);
		// Throws when "balance" is absent, and new BigDecimal throws NumberFormatException for an
		// amount string that is not a number.
		JSONObject money = json.getJSONObject("balance");
		balance = new Money(money.getString("currency"), new BigDecimal(money.getString("amount")));
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("login", loginName);
		json.put("name", displayName);
		return json;
	}

	public void setAuthenticated(boolean authenticated) {
		this.authenticated = authenticated;
	}

	public Money getBalance() {
		return balance;
	}

	public UserProfile getProfile() {
		return profile;
	}

	public void setProfile(UserProfile profile) {
		this.profile = profile;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean hasSocialData(String key) {
		// A key mapped to null counts the same as a missing key.
		return socialData.get(key) != null;
	}

	public JSONObject getSocialData(String key) {
		return socialData.get(key);
	}

	public void setSocialData(JSONObject data, String key) {
		socialData.put(key, data);
	}

	public Object getContext() {
		return context;
	}

	public int getContextVersion() {
		return contextVersion;
	}
}
