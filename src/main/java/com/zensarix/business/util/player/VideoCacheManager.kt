/*
 * Sets up a shared, size-limited disk cache for HLS video and hands out media sources and
 * downloads that read and write through it. initialize must run before cacheDataSourceFactory,
 * createHlsMediaSource or simpleCache are used, since the lazily built cache needs the stored
 * context. Playback and pre-caching share one CacheDataSource.Factory, so bytes fetched by one can
 * be served to the other.
 */
package com.zensarix.business.util.player

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.offline.HlsDownloader
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VideoCacheManager {

    /**
     * Because it is lateinit, reading it before initialize throws
     * UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var context: Context


    //SimpleCache instance in the app's cache directory
    private val simpleCache: SimpleCache by lazy {
        // Evicts least recently used content once the total passes 200L * 1024 * 1024 =
        // 209,715,200 bytes.
        SimpleCache(
            context.cacheDir.resolve("neuron_video_cache_file"),
            LeastRecentlyUsedCacheEvictor(200L * 1024 * 1024),
            StandaloneDatabaseProvider(context)
        )
    }

    /**
     * Builds a CacheDataSourceFactory which can cache media chunks during playback.
     */
    val cacheDataSourceFactory: CacheDataSource.Factory by lazy {
        // Cache misses go to a new DefaultHttpDataSource; after a cache error, the flag makes
        // later reads bypass the cache and use the network.
        CacheDataSource.Factory()
            .setCache(simpleCache)
            .setUpstreamDataSourceFactory(
                DataSource.Factory { DefaultHttpDataSource.Factory().createDataSource() }
            )
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            .setEventListener(CacheEventLogger())
    }


    /**
     * create an Cache HlsMediaSource.
     */
    fun createHlsMediaSource(url: String) : HlsMediaSource {
        val mediaItem = MediaItem.fromUri(url)
        return HlsMediaSource.Factory(cacheDataSourceFactory)
            .setAllowChunklessPreparation(true)
            .createMediaSource(mediaItem)
    }

    /**
     * Initialize VideoCacheManager with application context
     */
    fun initialize(context: Context) {
        // Keeping only the application context avoids holding an Activity in this process-wide
        // object.
        this.context = context.applicationContext
    }

    //start downloading video, stopping after the first megabyte
    suspend fun startCacheMedia(hlsDownloader: HlsDownloader?) {
        if (hlsDownloader == null) return
        // Any exception from the download is printed and dropped, so the caller is never told of a
        // failure.
        try {
            withContext(Dispatchers.IO) {
                hlsDownloader.download { contentLength, bytesDownloaded, percentDownloaded ->
                    println("hlsDownloader=========$bytesDownloaded")
                    // The limit is 1,048,576 bytes, checked only at each progress report, so a
                    // little more than that may be cached before cancel takes effect.
                    if (bytesDownloaded > 1 * 1024 * 1024) {
                        hlsDownloader.cancel()
                    }
                }
            }
        } catch (e: Exception) {
            println("e=========$e")
            e.printStackTrace()
        }
    }
}
