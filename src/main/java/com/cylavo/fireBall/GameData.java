/*
 * Serializable record of saved progress: six 70-entry per-level integer lists plus running totals,
 * which MainActivity writes and reads whole as one object.
 */
package com.cylavo.fireBall;

import java.io.Serializable;
import java.util.LinkedList;

public class GameData implements Serializable {
		public LinkedList<Integer> highScore = new LinkedList<Integer>();
		public LinkedList<Integer> starNum = new LinkedList<Integer>();
		public LinkedList<Integer> passLevel = new LinkedList<Integer>();
		public LinkedList<Integer> gameInfo = new LinkedList<Integer>();
		public LinkedList<Integer> levelMinTime = new LinkedList<Integer>();
		public LinkedList<Integer> levelMinSlash = new LinkedList<Integer>();
		public int totalTime = 0;
		public int totalSlashCount = 0;
		public int skipJumpNum = 10;
		public int totalHighScore = 0;
		public int skipPoint=0;
		public int skipPointNum = 0;
		
		/**
		 * Builds the fresh-game state: levelMinTime and levelMinSlash start at 9999, gameInfo is 0
		 * except index 15, and passLevel is 1 only at index 0.
		 */
		public GameData() {
			for(int i = 0;i < 70; i++) {
				levelMinTime.add(9999);
				levelMinSlash.add(9999);				
				if (i != 15)
					gameInfo.add(0);
				else
					gameInfo.add(1);
				highScore.add(0);
				starNum.add(0);
				if (i==0)
					passLevel.add(1);
				else
					passLevel.add(0);
				}
		}
		
	}
