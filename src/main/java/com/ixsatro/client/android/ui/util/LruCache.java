package com.ixsatro.client.android.ui.util;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Past the cache's capacity, the least recently used entry moves to the soft cache.
 */
class LruCache extends LinkedHashMap {
	final MemoryCache cache;

	LruCache(MemoryCache cache, int initialCapacity, float loadFactor, boolean accessOrder) {
		// With accessOrder true, a get counts as use; with false, the oldest insert leaves first.
		super(initialCapacity, loadFactor, accessOrder);
		this.cache = cache;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		// capacity is read on every put, so a change applies from the next put on.
		if (size() <= cache.capacity)
			return false;
		// The entry is moved rather than lost; the collector may clear the soft copy when memory
		// runs short.
		cache.softCache.put(eldest.getKey(), new SoftReference(eldest.getValue()));
		return true;
	}
}
