package com.ixsatro.client.android.core.model;

/**
 * Where a game's achievements are kept on the device.
 */
public interface AchievementsStore {
	/**
	 * Awards are keyed by their identifier within the game's list.
	 */
	boolean isAchieved(String awardIdentifier);

	void setAchieved(String awardIdentifier, boolean achieved);

	void save();

	/** True once the store has been saved. */
	boolean isLoaded();
}
