package com.zensarix.business.ui.videoplayer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.hls.offline.HlsDownloader
import com.zensarix.business.extension.loadImage
import com.zensarix.business.model.VideoModel
import com.zensarix.business.util.player.VideoCacheManager
import databinding.ItemVideoPlayerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pages of the short-video feed (the ViewPager2 of VideoPlayerFragment): each page shows the
 * video's cover and its VideoControllerView; the player view is attached to the page's
 * video_container by the fragment. Every video gets its cached HLS media source, and the first
 * megabyte of the next video is cached in [scope] while a page is bound.
 */
class VideoAdapter(
    private val context: Context,
    private val scope: CoroutineScope,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {

    class VideoViewHolder(val binding: ItemVideoPlayerBinding) : RecyclerView.ViewHolder(binding.root)

    private val datas = ArrayList<VideoModel>()

    fun getDatas(): List<VideoModel> = datas

    fun setDatas(videos: List<VideoModel>) {
        datas.addAll(videos)
        datas.forEach { video ->
            val url = video.video?.url ?: return@forEach
            if (video.mediaSource == null) {
                video.mediaSource = VideoCacheManager.createHlsMediaSource(url)
            }
            if (video.hlsDownloader == null) {
                video.hlsDownloader = HlsDownloader(MediaItem.fromUri(url), VideoCacheManager.cacheDataSourceFactory)
            }
        }
        notifyDataSetChanged()
    }

    /** The page view at [position], or null while that page is not laid out. */
    fun getItemView(position: Int): View? =
        recyclerView.findViewHolderForAdapterPosition(position)?.itemView

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder =
        VideoViewHolder(ItemVideoPlayerBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = datas[position]
        holder.binding.ivCover.alpha = 1f
        holder.binding.ivCover.loadImage(video.coverImage?.large ?: video.coverImage?.small)
        holder.binding.controller.setVideoData(video)
        datas.getOrNull(position + 1)?.hlsDownloader?.let { next ->
            scope.launch { VideoCacheManager.startCacheMedia(next) }
        }
    }

    override fun getItemCount(): Int = datas.size
}
