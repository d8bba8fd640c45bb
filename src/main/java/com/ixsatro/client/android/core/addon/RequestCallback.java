/*
 * Finishes a requestNextItem call. It narrows the fetched items with filter, marks them read if
 * asked, returns the feed to IDLE and passes the result to the caller's callback.
 */
package com.ixsatro.client.android.core.addon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class RequestCallback implements RssFeedCallback {

	final RSSFeed feed;
	final RSSFeedFilter filter;
	final boolean markAsRead;
	final RssFeedCallback callback;

	RequestCallback(final RSSFeed feed, final RSSFeedFilter filter,
			final boolean markAsRead, final RssFeedCallback callback) {

		this.feed = feed;
		this.filter = filter;
		this.markAsRead = markAsRead;
		this.callback = callback;
	}

	@Override
	public void onResult(final List items, final Exception e) {

		if (items == null) {

			feed.state = RSSFeed.State.IDLE;
			callback.onResult(null, e);
			return;

		}

		List filtered;

		if (filter != null) {

			filtered = new ArrayList();
			filter.filter(feed, items, filtered);

		} else {

			// With no filter the fetched list itself is passed on, the same list the feed caches
			// in items.
			filtered = items;

		}

		if (markAsRead) {

			for (final Iterator iter = filtered.iterator(); iter.hasNext();) {

				final RSSItem item = (RSSItem) iter.next();

				feed.markAsRead(item);

			}

		}

		// IDLE is set before the callback so the callback can start another request.
		feed.state = RSSFeed.State.IDLE;

		callback.onResult(filtered, e);

	}

}
