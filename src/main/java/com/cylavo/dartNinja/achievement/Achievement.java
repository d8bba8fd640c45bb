/*
 * Builds one achievement from a row of GameConfig.achievements. Column 1 is the title, column 2
 * the description, and column 0 a percentage.
 */
package com.cylavo.dartNinja.achievement;

import com.cylavo.fireBall.GameConfig;

public class Achievement
{
	public String title = "elf";
	public String description = "details";
	public int progress = 0;
	
	public Achievement(int idx)
	{
		title = GameConfig.achievements[idx][1].toString();
		// Only exactly 100 sets progress and counts as unlocked. Below 100, progress stays 0 and
		// the percentage is shown in the description, e.g. "(40%)".
		if(Integer.parseInt(GameConfig.achievements[idx][0].toString()) == 100)
		{
			progress = Integer.parseInt(GameConfig.achievements[idx][0].toString());
			description = GameConfig.achievements[idx][2].toString();
		}
		else
			description = GameConfig.achievements[idx][2].toString() + " (" + GameConfig.achievements[idx][0].toString() + "%)";
	}
}
