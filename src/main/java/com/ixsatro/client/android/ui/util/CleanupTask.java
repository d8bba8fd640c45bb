/*
 * A Runnable that makes its cache drop expired entries when it runs.
 */
package com.ixsatro.client.android.ui.util;

class CleanupTask implements Runnable {
	final MemoryCache cache;

	CleanupTask(MemoryCache cache) {
		this.cache = cache;
	}

	@Override
	public void run() {
		cache.evictExpired();
	}
}
