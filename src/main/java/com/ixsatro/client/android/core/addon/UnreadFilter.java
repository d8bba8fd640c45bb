/*
 * Copies the items the feed still counts as new, neither marked in the feed nor stored as read,
 * keeping their order.
 */
package com.ixsatro.client.android.core.addon;

import java.util.Iterator;
import java.util.List;

class UnreadFilter implements RSSFeedFilter {

	@Override
	public void filter(final RSSFeed feed, final List itemsIn,
			final List itemsOut) {

		for (final Iterator iter = itemsIn.iterator(); iter.hasNext();) {

			final RSSItem item = (RSSItem) iter.next();

			if (feed.isNew(item)) {
				itemsOut.add(item);
			}

		}

	}

}
