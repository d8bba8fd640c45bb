package com.ixsatro.client.android.core.addon;

import java.util.Iterator;
import java.util.List;

class RefreshFilter implements RSSFeedFilter {

	@Override
	public void filter(final RSSFeed feed, final List itemsIn,
			final List itemsOut) {

		// Output order is unmarked sticky items, then new non-sticky items, then the cached item.
		for (final Iterator iter = itemsIn.iterator(); iter.hasNext();) {
			final RSSItem item = (RSSItem) iter.next();
			// sticky items that weren't marked as read by this feed
			if (item.isSticky() && !feed.isMarked(item)) {
				itemsOut.add(item);
			}
		}

		for (final Iterator iter = itemsIn.iterator(); iter.hasNext();) {
			final RSSItem item = (RSSItem) iter.next();
			// unread not sticky items
			if (!item.isSticky() && feed.isNew(item)) {
				itemsOut.add(item);
			}
		}

		// append the cached item
		final RSSItem cached = feed.getCachedItem();

		// The cached item is added even if it is already in the list.
		if (cached != null) {
			itemsOut.add(cached);
		}

	}

}
