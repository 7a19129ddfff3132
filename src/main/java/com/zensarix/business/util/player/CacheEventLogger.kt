/*
 * Writes debug log lines whenever the cache-backed data source bypasses the cache or reports bytes
 * read from it.
 */
package com.zensarix.business.util.player

import android.util.Log
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

/** Logs cache events.  */
internal class CacheEventLogger : CacheDataSource.EventListener {

    override fun onCacheIgnored(reason: Int) {
        Log.d("onCacheIgnored", "Reading data from network.")
    }

    override fun onCachedBytesRead(
        cacheSizeBytes: Long,
        cachedBytesRead: Long
    ) {
        // Only a positive read from a non-empty cache counts as a cache hit; anything else is
        // logged as network.
        if (cachedBytesRead > 0 && cacheSizeBytes > 0) {
            Log.d("CacheEvent", "Reading $cachedBytesRead bytes from cache.")
        } else {
            Log.d("CacheEvent", "Reading data from network.")
        }
    }
}
