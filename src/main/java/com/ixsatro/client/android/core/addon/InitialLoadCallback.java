/*
 * Handles the result of the feed's first fetch. It filters the items, marks the first survivor
 * read and stores it as the feed's cachedItem, returns the feed to IDLE and tells its listener.
 * feed and filter must be set before onResult runs.
 */
package com.ixsatro.client.android.core.addon;

import java.util.ArrayList;
import java.util.List;

class InitialLoadCallback implements RssFeedCallback {

  RSSFeedFilter filter;
  RSSFeed feed;

  @Override
  public void onResult(final List items, final Exception e) {

    if (items != null) {

      final List filtered = new ArrayList();

      filter.filter(feed, items, filtered);

      RSSItem firstItem = null;

      if (!filtered.isEmpty()) {

        firstItem = (RSSItem) filtered.get(0);
        feed.markAsRead(firstItem);

      }

      // An empty filtered list leaves cachedItem null, and the listener receives null.
      feed.cachedItem = firstItem;

      feed.state = RSSFeed.State.IDLE;

      if (feed.listener != null) {
        feed.listener.onFeedLoaded(feed, firstItem);
      }

    } else {

      feed.state = RSSFeed.State.IDLE;

      if (feed.listener != null) {
        feed.listener.onFeedFailed(feed, e);
      }

    }

  }

}
