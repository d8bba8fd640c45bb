/*
 * Runs its filters one after another, feeding each filter's output into the next, and appends the
 * last output to itemsOut. itemsIn is copied first and is not handed to the filters.
 */
package com.ixsatro.client.android.core.addon;

import java.util.ArrayList;
import java.util.List;

public final class ChainedFilter implements RSSFeedFilter {

  RSSFeedFilter[] filters;

  public ChainedFilter(final RSSFeedFilter... filters) {
    this.filters = filters;
  }

  @Override
  public void filter(final RSSFeed feed, final List itemsIn, final List itemsOut) {

    final List srcList = new ArrayList(itemsIn);
    final List destList = new ArrayList();

    final int length = filters.length;

    for (int i = 0; i < length; i++) {

      // With no filters the loop never runs, and nothing is added to itemsOut.
      destList.clear();

      filters[i].filter(feed, srcList, destList);

      srcList.clear();
      srcList.addAll(destList);

    }

    itemsOut.addAll(destList);

  }

}
