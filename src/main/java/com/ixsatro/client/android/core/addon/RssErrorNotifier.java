/*
 * Runnable that reports a failed feed fetch to the task's callback with null entries, replacing
 * the error with a cancellation exception when the feed was canceled.
 */
package com.ixsatro.client.android.core.addon;

class RssErrorNotifier implements Runnable {
	final RssFetchTask task;
	final Exception error;

	RssErrorNotifier(RssFetchTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		Exception error = this.error;
		synchronized (task.feed) {
			if (task.feed.canceled) {
				error = new RSSFeed.RequestNextItemCanceledException();
			}
		}
		task.callback.onResult(null, error);
	}
}
