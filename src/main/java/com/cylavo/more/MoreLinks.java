/*
 * Picks a random entry from a fixed URL list, and tells whether a package name begins with one of
 * the listed prefixes.
 */
package com.cylavo.more;

import java.util.Random;

public class MoreLinks {

  private static final String[] moreUrls = {
    "http://more.example/more.php?id="
  };

  private static final Random random = new Random();

  public static final String randomMoreUrl() {
    return moreUrls[random.nextInt(moreUrls.length)]; 
  }

  public static final String[] packagePrefixes = new String[] {
    "com.elf",
    "com.cylavo",
    "elf.game",
  };

  public static boolean startsWithKnownPrefix(String packageName) {
    // Checks the prefixes in order and stops at the first match; a null name throws
    // NullPointerException.
    for (int i = 0; i < packagePrefixes.length; i++) 
      if (packageName.startsWith(packagePrefixes[i])) return true;
    return false;
  }

}
