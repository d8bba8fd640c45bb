/*
 * Runnable that fetches a feed over HTTP. Under the feed's lock it checks for cancellation and
 * stores a GET request on the feed. It then parses the response through RssResponseHandler and
 * hands the items to feed.deliver. Any exception is posted to the feed's handler as an
 * RssErrorNotifier.
 */
package com.ixsatro.client.android.core.addon;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class RssFetchTask implements Runnable {

	final RSSFeed feed;
	final RssFeedCallback callback;

	RssFetchTask(RSSFeed feed, RssFeedCallback callback) {
		this.feed = feed;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		HttpClient client = new DefaultHttpClient();
		try {
			// Holding the feed's lock keeps the cancel check and the request assignment together,
			// and matches the lock RssErrorNotifier takes to read canceled.
			synchronized (feed) {
				if (feed.canceled) {
					throw new RSSFeed.RequestNextItemCanceledException();
				}
				feed.request = new HttpGet(feed.feedUrl());
			}
			feed.request.setHeader("Accept", "application/rss+xml");
			List items = (List) client.execute(feed.request, new RssResponseHandler(this));
			feed.deliver(items, callback);
		} catch (final Exception error) {
			feed.handler.post(new RssErrorNotifier(this, error));
		} finally {
			// The client's connections are released whether the fetch succeeded or failed.
			client.getConnectionManager().shutdown();
		}
	}
}
