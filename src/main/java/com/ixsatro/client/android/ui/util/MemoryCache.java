package com.ixsatro.client.android.ui.util;

import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In memory cache, sized by @capacity.
 * 
 * Implementaion: keeps entries in an access ordered lrucache. Expired entries are
 * moved to softcache, whose entries can be garbage collected when memory is low.
 */
public class MemoryCache {

    private final Runnable cleanupTask = new CleanupTask(this);

    private Handler handler;

    @SuppressWarnings("rawtypes")
    private HashMap lruCache;

    ConcurrentHashMap softCache;

    int capacity;

    private long cleanupDelay;

    public MemoryCache() {
        this(100);
    }

    /**
     * The capacity is split in half between the initial sizes of the hard and soft maps; for 100
     * each starts at 50.
     */
    public MemoryCache(int capacity) {
        this.capacity = capacity;
        this.cleanupDelay = 0;
        // The handler binds to the looper of the constructing thread, so this must be created on a
        // thread with a looper.
        this.handler = new Handler();
        initHardCache();
        initSoftCache();
    }

    /**
     * Keeps the shortest positive lifespan seen so far as the cleanup period; a lifespan of zero
     * or less leaves the period unchanged but still reposts the task.
     */
    private void scheduleCleanup(long lifeSpan) {
        if (lifeSpan > 0) {
            if (lifeSpan < cleanupDelay) {
                cleanupDelay = lifeSpan;
            } else if (cleanupDelay == 0) {
                cleanupDelay = lifeSpan;
            }
        }
        // Removing before posting keeps at most one pending cleanup, so repeated puts do not stack
        // callbacks.
        handler.removeCallbacks(cleanupTask);
        if (cleanupDelay > 0) {
            handler.postDelayed(cleanupTask, cleanupDelay);
        }
    }

    @SuppressWarnings("rawtypes")
    private void initHardCache() {
        // access ordered map, so it acts as LRU cache
        lruCache = new LruCache(this, capacity / 2, 0.75f, true);
    }

    private void initSoftCache() {
        // entries are held by soft references, so they can be garbage collected when memory is low.
        softCache = new ConcurrentHashMap(capacity / 2);
    }

    /**
     * A hit in the soft cache promotes the entry back to the hard cache; a cleared soft reference
     * is dropped and the lookup returns null.
     */
    public CacheEntry get(Object key) {
        long now = System.currentTimeMillis();
        CacheEntry entry;
        synchronized (lruCache) {
            entry = (CacheEntry) lruCache.get(key);
            if (entry != null) {
                entry.touch(now);
                // remove the accessed entry from the current position & update the timestamp
                lruCache.remove(key);

                // and put it at the end of the lrucache.
                lruCache.put(key, entry);
                return entry;
            }
        }
        SoftReference softRef = (SoftReference)softCache.get(key);
        if (softRef != null) {
            entry = (CacheEntry) softRef.get();
            if (entry != null) {
                synchronized (lruCache) {
                    entry.touch(now);
                    // put it in lrucache to avoid gabage collected
                    lruCache.put(key, entry);
                }
                // remove it from the softcache as its in hard cache now.
                softCache.remove(key);
                return entry;
            } else {
                // we got the reference but it is no more valid. so remove it.
                softCache.remove(key);
            }
        }
        return null;
    }

    public void evictExpired() {
        long ts = System.currentTimeMillis();
        // Iterates over a copy of the keys because entries are removed from the map inside the
        // loop; the copy and every lookup hold the lock, as a get reorders the map.
        Set<?> keySet;
        synchronized (lruCache) {
            keySet = new HashSet<Object>(lruCache.keySet());
        }
        // Soft entries left over from the previous pass are dropped here, so an expired entry
        // survives at most one cleanup period in the soft cache.
        softCache.clear();
        for (Object key : keySet) {
            synchronized (lruCache) {
                CacheEntry e = (CacheEntry) lruCache.get(key);
                // An entry expires when created time plus ttl is before now; for example, created
                // at 1000 with ttl 500, it is moved once now passes 1500. One evicted by a put
                // meanwhile is gone.
                if (e != null && (e.getCreatedTime() + e.getTtl()) < ts) {
                    // move the entry from lru to softcache
                    softCache.put(key, new SoftReference(e));
                    lruCache.remove(key);
                }
            }
        }
        // schedule the next cleanup.
        scheduleCleanup(cleanupDelay);
    }

    /**
     * A ttl of zero or less stores the entry but does not shorten the cleanup period.
     */
    public void put(Object key, Object data, long ttl) {
        long now = System.currentTimeMillis();
        synchronized (lruCache) {
            lruCache.put(key, new CacheEntry(this, data, now, ttl));
        }
        // schedule the next cleanup
        scheduleCleanup(ttl);
    }

}
