/*
 * Receives the outcome of a feed's initial load: the first item or a failure.
 */
package com.ixsatro.client.android.core.addon;

public interface RSSFeedListener {

	public void onFeedLoaded(final RSSFeed feed, final RSSItem firstItem);
	public void onFeedFailed(final RSSFeed feed, final Exception e);

}
