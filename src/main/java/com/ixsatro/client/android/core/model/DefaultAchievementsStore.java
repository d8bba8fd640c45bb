/*
 * Keeps the set of unlocked award identifiers in memory, loaded from a preferences file named
 * after the game id. setAchieved changes only the memory copy; save writes the whole set back
 * together with the loaded flag.
 */
package com.ixsatro.client.android.core.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps a game's unlocked awards in the app's preferences.
 */
public class DefaultAchievementsStore implements AchievementsStore {
	private static final String LOADED = "loaded";
	private static final String ACHIEVED = "achieved";

	private final SharedPreferences preferences;
	private final Set<String> achieved;

	public DefaultAchievementsStore(Context context, String gameId) {
		preferences = context.getSharedPreferences("com.ixsatro.achievements." + gameId, Context.MODE_PRIVATE);
		// The stored set is copied because Android forbids changing the set that getStringSet
		// returns.
		achieved = new HashSet<String>(preferences.getStringSet(ACHIEVED, new HashSet<String>()));
	}

	@Override
	public boolean isAchieved(String awardIdentifier) {
		return achieved.contains(awardIdentifier);
	}

	@Override
	public void setAchieved(String awardIdentifier, boolean isAchieved) {
		if (isAchieved)
			achieved.add(awardIdentifier);
		else
			achieved.remove(awardIdentifier);
	}

	@Override
	public void save() {
		// A fresh copy is written, and commit blocks until the file is written.
		preferences.edit().putStringSet(ACHIEVED, new HashSet<String>(achieved)).putBoolean(LOADED, true).commit();
	}

	@Override
	public boolean isLoaded() {
		return preferences.getBoolean(LOADED, false);
	}
}
