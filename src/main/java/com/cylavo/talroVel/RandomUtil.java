/*
 * Shared Random created lazily with a time seed. hasChance returns true with about the given
 * probability, so 0.25 is true about one call in four.
 */
package com.cylavo.talroVel;

import java.util.Random;

public class RandomUtil {
	public static Random random = null;
	
	public static synchronized boolean hasChance(float probability) {
		if(null == random)
			random = new Random(System.currentTimeMillis());
		return random.nextFloat() < probability;
	}
	
	public static synchronized Random getRandom() {
		if(null == random)
			random = new Random(System.currentTimeMillis());
		return random;
	}
}
