/*
 * Wraps an LruCache whose size unit is bytes, so maxBytes caps the total bytes held. Null keys or
 * entries are ignored by put, and a null key answers null from get.
 */
package com.melritec.common.webview.cache;

import android.util.LruCache;

/** Resource bytes in memory, least recently used dropped first once maxBytes is passed. */
public class MemoryCache {
    private final LruCache<String, WebResourceCache.CacheEntry> cache;

    public MemoryCache(int maxBytes) {
        cache = new LruCache<String, WebResourceCache.CacheEntry>(maxBytes) {
            @Override
            protected int sizeOf(String key, WebResourceCache.CacheEntry value) {
                // An entry without bytes still counts as 1, so every entry takes room and the
                // entry count stays bounded.
                return Math.max(1, value.size());
            }
        };
    }

    public void put(String key, WebResourceCache.CacheEntry entry) {
        if (key != null && entry != null) {
            cache.put(key, entry);
        }
    }

    public WebResourceCache.CacheEntry get(String key) {
        return key == null ? null : cache.get(key);
    }

    public void clear() {
        cache.evictAll();
    }
}
