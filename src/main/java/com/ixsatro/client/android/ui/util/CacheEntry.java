package com.ixsatro.client.android.ui.util;

/**
 * A cached value and when it was stored or last used; it lives ttl milliseconds from then.
 */
public class CacheEntry {
	final MemoryCache cache;
	private final Object data;
	/**
	 * Not final, since touch moves it forward.
	 */
	private long createdTime;
	private final long ttl;

	CacheEntry(MemoryCache cache, Object data, long createdTime, long ttl) {
		this.cache = cache;
		this.data = data;
		this.createdTime = createdTime;
		this.ttl = ttl;
	}

	/**
	 * Restarts the lifetime: stored at 1000 with a ttl of 500 and touched at 1200, it lives until
	 * 1700.
	 */
	void touch(long now) {
		createdTime = now;
	}

	long getCreatedTime() {
		return createdTime;
	}

	long getTtl() {
		return ttl;
	}

	public Object getData() {
		return data;
	}
}
