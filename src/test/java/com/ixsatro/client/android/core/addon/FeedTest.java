package com.ixsatro.client.android.core.addon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixsatro.client.android.core.controller.Client;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedTest implements RssFeedCallback, RSSFeedListener {
	/**
	 * Static, so the seeding happens once and not before every test.
	 */
	private static boolean published;
	private List<String> titles;
	private Exception error;
	private RSSItem loaded;

	@Before
	public void publish() throws Exception {
		if (!published) {
			Client.service().addFeedItem("news-1", "Level pack", "Twenty new levels", true);
			// an item's empty element leaves that field unset
			Client.service().addFeedItem("news-2", "Darts", "", false);
			published = true;
		}
	}

	@Override
	public void onResult(List entries, Exception error) {
		this.error = error;
		titles = new ArrayList<String>();
		// A null list counts as empty, so a failed fetch still fills titles and ends the wait in
		// next; each entry is cast to RSSItem.
		for (Object item : entries != null ? entries : List.of())
			titles.add(((RSSItem) item).getTitle());
	}

	@Override
	public void onFeedLoaded(RSSFeed feed, RSSItem firstItem) {
		loaded = firstItem;
	}

	@Override
	public void onFeedFailed(RSSFeed feed, Exception e) {
		error = e;
	}

	private List<String> next(RSSFeed feed, boolean markAsRead, RSSFeedFilter filter) {
		// Reset to null so that waitFor can tell this request's answer apart from the last one.
		titles = null;
		assertTrue(feed.requestNextItem(this, markAsRead, filter));
		Client.waitFor(() -> titles != null);
		return titles;
	}

	@Test
	public void theFeedHandsOutItsItemsThroughItsFilters() throws Exception {
		RSSFeed feed = new RSSFeed(Client.session(Client.KEY), null);
		// news-1 was published with the flag set to true, so it alone passes the sticky filter,
		// while the refresh filter passes both items.
		assertEquals(List.of("Level pack"), next(feed, false, RSSFeed.stickyFilter));
		assertEquals(List.of("Level pack", "Darts"), next(feed, false, RSSFeed.refreshFilter));
		// markAsRead is true here, so the unread request on the next line finds nothing.
		assertEquals(List.of("Level pack", "Darts"), next(feed, true, RSSFeed.unreadFilter));
		assertEquals(List.of(), next(feed, false, RSSFeed.unreadFilter));
		assertEquals(List.of(), next(feed, false, RSSFeed.chainedFilter));
		// read stays read when the feed is fetched again
		Client.service().addFeedItem("news-3", "Patch", "Fixes", false);
		// After reset, only the newly added item counts as unread, because news-1 and news-2 were
		// marked read earlier.
		feed.reset();
		assertEquals(List.of("Patch"), next(feed, false, RSSFeed.unreadFilter));
	}

	@Test
	public void aFeedWithAListenerLoadsOnceAndKeepsItsFirstItem() throws Exception {
		RSSFeed feed = new RSSFeed(Client.session(Client.KEY), this);
		// Passing this as listener makes the feed load by itself; the wait ends on either outcome.
		Client.waitFor(() -> loaded != null || error != null);
		assertEquals("Level pack", loaded.getTitle());
		List<String> refreshed = next(feed, false, RSSFeed.refreshFilter);
		// In a refresh, the first item comes back last and appears only once.
		assertEquals("Level pack", refreshed.get(refreshed.size() - 1));
		assertTrue(!refreshed.subList(0, refreshed.size() - 1).contains("Level pack"));
	}

	@Test
	public void aFailedFetchReachesTheCallerAndTheFeedCanBeAskedAgain() throws Exception {
		RSSFeed feed = new RSSFeed(Client.session(Client.KEY), null);
		// Pointing the host at a missing path makes the fetch fail; the callback still gets an
		// empty list together with the error.
		System.setProperty("ixsatro.host", Client.service().host() + "/gone");
		assertEquals(List.of(), next(feed, false, RSSFeed.stickyFilter));
		assertNotNull(error);
		// Once the property is restored, the same feed object can fetch successfully.
		System.setProperty("ixsatro.host", Client.service().host());
		assertEquals(List.of("Level pack"), next(feed, false, RSSFeed.stickyFilter));
	}
}
