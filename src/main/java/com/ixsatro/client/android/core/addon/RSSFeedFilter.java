package com.ixsatro.client.android.core.addon;

import java.util.List;

/**
 * Callers pass an empty itemsOut and read it after the call. Implementations only add to it.
 */
public interface RSSFeedFilter {

  /**
   * fill the given list with RSS items that the related filter implementation defines
   * 
   * does not return any value (in other words: must not assume the list of return values to be a new
   * list instance)
   */
  public void filter(final RSSFeed feed, final List itemsIn, final List itemsOut);

}
