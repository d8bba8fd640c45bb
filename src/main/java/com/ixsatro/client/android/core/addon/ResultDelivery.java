/*
 * Runs on the feed's handler thread to store the fetched items in the feed and rebuild the
 * persisted read flags. It then passes the items on, or passes a cancellation exception if the
 * feed was canceled.
 */
package com.ixsatro.client.android.core.addon;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class ResultDelivery implements Runnable {

  final RSSFeed feed;

  final List items;

  final RssFeedCallback callback;

  ResultDelivery(final RSSFeed feed, final List items, final RssFeedCallback callback) {
    this.feed = feed;
    this.items = items;
    this.callback = callback;
  }

  @Override
  public void run() {

    feed.items = items;

    // Read flags are gathered before resetReadStates wipes the preferences. Afterwards only the
    // read items of this feed are stored again, so flags for identifiers no longer in the feed are
    // dropped.
    final Set readItems = new HashSet();

    for (final Iterator iter = items.iterator(); iter.hasNext();) {

      final RSSItem item = (RSSItem) iter.next();

      if (item.isRead())
        readItems.add(item);

    }

    RSSItem.resetReadStates(feed.session.getContext(), items);

    for (final Iterator iter = readItems.iterator(); iter.hasNext();) {

      final RSSItem item = (RSSItem) iter.next();

      item.setRead(true);

    }

    Exception exception = null;

    synchronized (feed) {

      if (feed.canceled) {
        exception = new RSSFeed.RequestNextItemCanceledException();
      }

    }

    if (exception != null) {
      callback.onResult(null, exception);
    } else callback.onResult(items, null);

  }

}
