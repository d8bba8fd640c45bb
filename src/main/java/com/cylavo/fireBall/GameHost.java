package com.cylavo.fireBall;

/**
 * The game's activity: it keeps the player's progress.
 */
public interface GameHost {
	/**
	 * Persists the player's progress; the activity decides where it goes.
	 */
	void saveGameData();
}
