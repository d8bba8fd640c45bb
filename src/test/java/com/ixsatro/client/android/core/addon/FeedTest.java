package com.ixsatro.client.android.core.addon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixsatro.client.android.core.controller.Client;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedTest implements RssFeedCallback {
	private List<String> titles;

	@Override
	public void onResult(List entries, Exception error) {
		titles = new ArrayList<String>();
		for (Object item : entries)
			titles.add(((RSSItem) item).getTitle());
	}

	private List<String> next(RSSFeed feed, boolean markAsRead, RSSFeedFilter filter) {
		titles = null;
		assertTrue(feed.requestNextItem(this, markAsRead, filter));
		Client.waitFor(() -> titles != null);
		return titles;
	}

	@Test
	public void theFeedHandsOutItsItemsThroughItsFilters() throws Exception {
		Client.service().addFeedItem("news-1", "Level pack", "Twenty new levels", true);
		Client.service().addFeedItem("news-2", "Darts", "A new dart", false);
		RSSFeed feed = new RSSFeed(Client.session(Client.KEY), null);
		assertEquals(List.of("Level pack"), next(feed, false, RSSFeed.stickyFilter));
		assertEquals(List.of("Level pack", "Darts"), next(feed, false, RSSFeed.refreshFilter));
		assertEquals(List.of("Level pack", "Darts"), next(feed, true, RSSFeed.unreadFilter));
		assertEquals(List.of(), next(feed, false, RSSFeed.unreadFilter));
		assertEquals(List.of(), next(feed, false, RSSFeed.chainedFilter));
		// read stays read when the feed is fetched again
		Client.service().addFeedItem("news-3", "Patch", "Fixes", false);
		feed.reset();
		assertEquals(List.of("Patch"), next(feed, false, RSSFeed.unreadFilter));
	}
}
