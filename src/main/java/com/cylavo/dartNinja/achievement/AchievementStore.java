/*
 * Holds the eight achievements in one static array shared by the activity and the adapter.
 */
package com.cylavo.dartNinja.achievement;

public class AchievementStore
{
	public static Achievement[] achievements = new Achievement[8];
	
	protected static int countUnlocked()
	{
		int count = 0;
		for (int i = 0; i < achievements.length; i++)
			if (achievements[i].progress >= 100)
				count ++;
		return count;
	}
	
	protected static int count()
	{
		return achievements.length;
	}
	
	protected static void initAchievements()
	{
		// Config row 0 is skipped, so rows 1 to 8 fill slots 0 to 7.
		for (int i = 1; i <= achievements.length; i++)
			achievements[i-1] = new Achievement(i);
	}
}
