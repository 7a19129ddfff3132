/*
 * Shows a vertical swipe feed of videos in which one shared player view is moved into whichever
 * page is selected. onViewCreated reads the starting list, index and filters from
 * VideoPlayerDataHolder. Selecting a page reports how far the previous video played, then playAt
 * binds that page's controller, moves the player into it and starts its media. Further pages are
 * loaded through ExploreCityViewModel, and the observed results feed the adapter and the refresh
 * layout. Controller and dialog clicks send analytics events, then open ads, deep links or the
 * blogger screen for the video at curPlayPos.
 */
package com.zensarix.business.ui.videoplayer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hhyu.neuron.R
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.startActivitySafely
import com.zensarix.business.model.SocialContentHistoryRequest
import com.zensarix.business.model.SocialContentMetrics
import com.zensarix.business.model.VideoAd
import com.zensarix.business.model.VideoModel
import com.zensarix.business.model.VideoPlayerDataHolder
import com.zensarix.business.ui.explorecity.ExploreCityViewModel
import com.zensarix.business.ui.explorecity.blogger.BloggerActivity
import com.zensarix.business.ui.videoplayer.comment.VideoCommentDialog
import com.zensarix.business.ui.videoplayer.views.VideoDescriptionDialog
import com.zensarix.business.util.UrlParamsHelper
import com.zensarix.business.util.buildDeepLinkIntent
import com.zensarix.business.util.isDeepLink
import com.zensarix.business.util.parseDeepLink
import com.zensarix.business.util.player.VideoCacheManager
import com.zensarix.business.util.player.VideoPlayer
import dagger.hilt.android.AndroidEntryPoint
import databinding.VideoPlayerBinding

@AndroidEntryPoint(VideoBaseFragment::class)
class VideoPlayerFragment : Hilt_VideoPlayerFragment() {
    companion object {
        fun newInstance() = VideoPlayerFragment()
    }

    private lateinit var binding: VideoPlayerBinding

    /**
     * These filters are passed unchanged to every loadVideos call when fetching further pages, and
     * any of the four may stay null.
     */
    private var shopId: String? = null
    private var authorId: Long? = null
    private var like: Boolean? = null
    private var favorite: Boolean? = null

    /**
     * Set once a short page arrives for a non-RECOMMEND feed; after that, the next load-more
     * request finishes the activity instead of fetching.
     */
    private var noMoreData = false
    private lateinit var videoList: ArrayList<VideoModel>
    override val layoutResId = R.layout.fragment_video_player
    override val viewModelList: List<ExploreCityViewModel>
        get() = listOf(viewModel)
    private val viewModel by viewModels<ExploreCityViewModel>()
    /**
     * Built from the activity on first use and shared by every page; setupPlayer registers it as a
     * lifecycle observer, and onDestroyView releases it.
     */
    private val videoPlayer by lazy {
        VideoPlayer(requireActivity())
    }

    /** 当前正在播放的视频 */
    private var curPlayPos = -1

    /** 初始加载播放的视频 */
    private var initialPlayPos = -1

    private var videoType = VideoType.RECOMMEND
    /**
     * Both the request and the end checks use this size: a result shorter than it, or a list
     * length not divisible by it, means the last page was reached.
     */
    private val pageSize = 10
    /**
     * Needs binding, so first access must come after onCreateView; the cast assumes the pager's
     * first child is its inner RecyclerView.
     */
    private val videoAdapter by lazy {
        VideoAdapter(
            requireContext(),
            lifecycleScope,
            binding.viewPager?.getChildAt(0) as RecyclerView
        )
    }
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Reports the outgoing video before switching; this is skipped on the first selection,
            // while curPlayPos is still -1, and when the same page is selected again.
            if (curPlayPos > -1 && curPlayPos != position) {
                reportPlayProgress(curPlayPos, "swipe")
            }
            playAt(position)
        }
    }

    /**
     * newPlayPos is the position of the video being left; progress is read from the shared player,
     * which still holds that video when this runs.
     */
    private fun reportPlayProgress(newPlayPos: Int, action: String) {
        if (newPlayPos > -1) {
            val dataToReport = videoAdapter.getDatas()[newPlayPos]
            val playPos = videoPlayer.getplayer()?.currentPosition ?: 0L
            val duration = videoPlayer.getplayer()?.duration ?: 0L
            // Works in whole seconds: 45,300 ms played of 120,000 ms gives 100 * 45 / 120 = 37; a
            // duration under one second gives 0 and avoids dividing by zero.
            val reportPlayProgress =
                if (duration / 1000 > 0) 100 * (playPos / 1000) / (duration / 1000) else 0L
            trackPlayHistory(
                dataToReport.id,
                (playPos / 1000),
                reportPlayProgress,
                action
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VideoPlayerBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@VideoPlayerFragment.viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player together with the view hierarchy that hosts it.
        videoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.pausePlayback()
        // Playback is paused before progress is read, so the reported position is where playback
        // stopped; the action "left" marks leaving the screen.
        reportPlayProgress(curPlayPos, "left")
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.startPlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //初始化视频缓存
        VideoCacheManager.initialize(requireContext())

        // The holder must be filled before this view is created: playIndex may be null (no initial
        // jump), but a null videoType or videoList throws here.
        initialPlayPos = VideoPlayerDataHolder.playIndex ?: -1
        videoType = VideoPlayerDataHolder.videoType!!
        videoList = VideoPlayerDataHolder.videoList!!
        shopId = VideoPlayerDataHolder.shopId
        authorId = VideoPlayerDataHolder.authorId
        like = VideoPlayerDataHolder.like
        favorite = VideoPlayerDataHolder.favorite

        initObservers()
        setupRecyclerView()
        // Runs after setupRecyclerView has attached the adapter, so the jump to initialPlayPos has
        // items to move to.
        setupViewPager()
        setupPlayer()
    }

    /**
     * Asks the adapter to rebind the pages directly above and below, bounded by the list ends; at
     * position 0 only the next page is refreshed.
     */
    private fun refreshAdjacentItems(position: Int) {
        if (position > 0) {
            videoAdapter.notifyItemChanged(position - 1)
        }
        if (position < videoAdapter.getDatas().size - 1) {
            videoAdapter.notifyItemChanged(position + 1)
        }
    }

    /**
     * Only a first ad of type SHOP triggers a request: the shop id comes from the ad link's "id"
     * query parameter, and the position travels with the request so the tags observer can find the
     * page again.
     */
    private fun prefetchShopAd(position: Int) {
        val curVideo = videoAdapter.getDatas()[position]
        val curVideoAd = curVideo.adList?.firstOrNull()
        if (curVideoAd?.type == "SHOP") {
            val shopId = Uri.parse(curVideoAd.link).getQueryParameter("id")
            viewModel.loadShopPromotionTags(shopId, position)
        }
    }

    /**
     * Vertical paging with an offscreen limit of 2 keeps up to two pages on each side built ahead
     * of swiping.
     */
    private fun setupViewPager() {
        binding.viewPager?.apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            offscreenPageLimit = 2
            registerOnPageChangeCallback(pageChangeListener)

            // Jumps the inner list straight to the starting video when one was given.
            if (initialPlayPos > -1) {
                (getChildAt(0) as RecyclerView).scrollToPosition(initialPlayPos)
            }
        }
    }

    /**
     * The same seconds and percentage go both to analytics and to the view model upload; only
     * analytics receives the action string.
     */
    private fun trackPlayHistory(
        videoId: Long,
        playDuration: Long,
        playDurationRate: Long,
        action: String
    ) {
        Analytics.track(
            "Video Play History",
            listOf(
                "videoId" to videoId,
                "playDuration" to playDuration,
                "playDurationRate" to playDurationRate,
                "type" to action
            )
        )
        viewModel.uploadSocialContentHistory(
            SocialContentHistoryRequest(
                videoId,
                playDuration,
                playDurationRate
            )
        )
    }

    private fun preparePlayback(position: Int, cover: ImageView) {
        val data = videoAdapter.getDatas()[position]
        // Without a media source nothing is played and no listener is set, so the page's cover
        // stays visible.
        data.mediaSource?.let { mediaSource ->
            videoPlayer.playMedia(data.id, mediaSource)
            videoPlayer.setOnPlayViewListener(object : VideoPlayer.PlaybackListener {

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // The cover image stays over the page until playback actually starts or the
                    // first frame renders.
                    if (isPlaying && cover.alpha != 0f) {
                        cover.alpha = 0f
                    }
                }

                override fun onRenderedFirstFrame() {
                    cover.alpha = 0f
                }

                override fun onPlaybackStateChanged(playbackState: Int) {

                }

                override fun onPositionDiscontinuity(reason: Int) {
                    // Only a discontinuity with reason 0 is logged, as a finished view with the
                    // full duration in seconds and 100 percent.
                    if (reason == 0) {
                        val duration = videoPlayer.getplayer()?.duration ?: 0L
                        trackPlayHistory(data.id, duration / 1000, 100, "finish")
                    }
                }
            })
        }
    }

    private fun attachPlayerView(rootView: ViewGroup) {
        // A view can have only one parent, so the shared player is detached from the previous page
        // first; index 0 places it beneath the page's cover and controller in drawing order.
        videoPlayer.parent?.let { (it as ViewGroup).removeView(videoPlayer) }
        rootView.addView(videoPlayer, 0)
    }

    private fun initObservers() {
        // A result shorter than pageSize, for example 7 of 10, is treated as the last page, but
        // only non-RECOMMEND feeds set noMoreData.
        observe(viewModel.playerVideos) { videos ->
            binding.refreshLayout.closeHeaderOrFooter()
            videoAdapter.setDatas(videos)
            if (videos.isEmpty() || videos.size < pageSize) {
                if (videoType == VideoType.RECOMMEND) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                    noMoreData = true
                }
            }
        }

        observe(viewModel.shopPromotionTags) {
            // The payload is a map carrying the position sent by prefetchShopAd and the tag list;
            // the non-null assertion requires that page's view to still exist.
            val position = it["position"] as Int
            val shopTags = it["tags"] as ArrayList<String>
            val curVideo = videoAdapter.getDatas()[position]
            val curVideoAd = curVideo.adList?.firstOrNull()
            curVideoAd?.tags = shopTags
            val itemView = videoAdapter.getItemView(position)!!
            val rootView = itemView.findViewById<ViewGroup>(R.id.video_container)
            val controllerView = rootView.findViewById<VideoControllerView>(R.id.controller)
            controllerView.setVideoData(curVideo)
        }

        // Errors call both refresh-layout methods that the loading paths use, then go to
        // handleApiError.
        observe(viewModel.errors) { error ->
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.closeHeaderOrFooter()
            handleApiError(error)
        }
    }

    private fun setupRecyclerView() {
        binding.viewPager?.adapter = videoAdapter
        // Seeds the adapter with the list from the holder; later pages arrive from loadMoreVideos
        // through the videos observer.
        videoAdapter.setDatas(videoList)

        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            loadMoreVideos()
        }
    }

    private fun setupPlayer() {
        // Full-size layout params let the player fill whichever page container it is added to.
        videoPlayer.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        lifecycle.addObserver(videoPlayer)
    }

    /**
     * Rebound on every playAt; each handler reads curPlayPos when clicked, so it acts on the video
     * playing at that moment.
     */
    private fun bindControllerListener(controllerView: VideoControllerView) {
        controllerView.setListener(object : VideoControllerListener {
            override fun onBloggerClick(type: String) {
                openBloggerPage(type)
            }

            override fun onAdClick(ad: VideoAd) {
                openAdLink(ad)
            }

            override fun onCommentClick() {
                val dataToReport = videoAdapter.getDatas()[curPlayPos]
                Analytics.track(
                    "Video Comment Clicked",
                    listOf("videoId" to dataToReport.id.toString())
                )
                val videoCommentDialog = VideoCommentDialog.newInstance(dataToReport)
                videoCommentDialog.show(parentFragmentManager, "VideoCommentDialog")
                videoCommentDialog.setListener(
                    object : AdSelectListener {
                        override fun onAdClick(ad: VideoAd) {
                            openAdLink(ad)
                        }
                    }
                )
            }

            override fun onLikeClick() {
                val dataToReport = videoAdapter.getDatas()[curPlayPos]
                Analytics.track(
                    "Video Like Clicked",
                    listOf(
                        "videoId" to dataToReport.id.toString(),
                        "like" to dataToReport.like
                    )
                )
                // Sends the model's current like flag, with null treated as false, plus its
                // recommendation id; the other metrics are left null.
                viewModel.updateSocialContentMetrics(
                    dataToReport.id,
                    SocialContentMetrics(
                        dataToReport.like == true,
                        null,
                        null,
                        null,
                        null,
                        dataToReport.recommendationId
                    )
                )
            }

            override fun onDescriptionClick() {
                Analytics.track("Video Description Clicked")
                val dataToReport = videoAdapter.getDatas()[curPlayPos]
                val videoDescriptionDialog = VideoDescriptionDialog.newInstance(dataToReport)
                videoDescriptionDialog.show(parentFragmentManager, "VideoDescriptionDialog")
                videoDescriptionDialog.setListener(object : AdSelectListener {

                    // Clicks from the description dialog pass true, so analytics records the
                    // dialog variant of the event.
                    override fun onOfferIdClick(type: String) {
                        openBloggerPage(type, true)
                    }

                    override fun onAdClick(ad: VideoAd) {
                        openAdLink(ad, true)
                    }
                })
            }

            override fun onFavoriteClick() {
                val dataToReport = videoAdapter.getDatas()[curPlayPos]
                Analytics.track(
                    "Video Favorite Clicked",
                    listOf(
                        "videoId" to dataToReport.id.toString(),
                        "favorite" to dataToReport.favorite
                    )
                )
                // Same shape as the like update, carrying only the favorite flag, with null read
                // as false.
                viewModel.updateSocialContentMetrics(
                    dataToReport.id,
                    SocialContentMetrics(
                        null,
                        dataToReport.favorite == true,
                        null,
                        null,
                        null,
                        dataToReport.recommendationId
                    )
                )
            }
        })
    }

    /**
     * Chooses by list length: with pageSize 10, 20 items requests page 3, while 23 items means a
     * short page already arrived and the list is ended; a finished non-RECOMMEND feed closes the
     * activity.
     */
    private fun loadMoreVideos() {
        val videos = videoAdapter.getDatas()
        if (noMoreData && videoType != VideoType.RECOMMEND) {
            requireActivity().finish()
        } else if (videos.size % pageSize == 0) {
            val nextPage = (videos.size / pageSize) + 1
            viewModel.loadVideos(nextPage, pageSize, videoType, shopId, authorId, like, favorite)
        } else {
            if (videoType == VideoType.RECOMMEND) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
                noMoreData = true
            }
        }
    }

    /**
     * Picks one of four analytics events by ad type and click source, then opens the link either
     * as a deep link or as a plain view intent.
     */
    private fun openAdLink(videoAd: VideoAd, isFromBottomDialog: Boolean = false) {
        val dataToReport = videoAdapter.getDatas()[curPlayPos]
        if (videoAd.type == "SHOP") {
            if (isFromBottomDialog) {
                Analytics.track(
                    "Video Description Dialog Shop Clicked",
                    listOf("videoId" to dataToReport.id.toString(), "shopId" to videoAd.id)
                )
            } else {
                Analytics.track(
                    "Video Shop Clicked",
                    listOf("videoId" to dataToReport.id.toString(), "shopId" to videoAd.id)
                )
            }
        } else {
            if (isFromBottomDialog) {
                Analytics.track(
                    "Video Description Dialog Adv Clicked",
                    listOf("videoId" to dataToReport.id.toString(), "link" to videoAd.link)
                )
            } else {
                Analytics.track(
                    "Video Adv Clicked",
                    listOf("videoId" to dataToReport.id.toString(), "link" to videoAd.link)
                )
            }
        }
        if (videoAd.link.isDeepLink()) {
            videoAd.link.parseDeepLink()?.let { navInfo ->
                navInfo.buildDeepLinkIntent(
                    requireContext(),
                    UrlParamsHelper.extractParams(videoAd.link)
                ).startActivitySafely(requireContext())
            }
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(videoAd.link))
            // The external intent starts only if some activity can handle the link; otherwise the
            // click does nothing beyond the analytics event.
            if (intent.resolveActivity(context?.packageManager!!) != null) {
                startActivity(intent)
            }
        }
    }

    private fun openBloggerPage(
        sourceWhere: String?,
        isFromBottomDialog: Boolean = false
    ) {
        val dataToReport = videoAdapter.getDatas()[curPlayPos]

        // Only "head" tells the dialog source apart; every other value, including null, logs the
        // title event.
        if (sourceWhere == "head") {
            if (isFromBottomDialog) {
                Analytics.track(
                    "Video Description Dialog Blogger Head Clicked",
                    listOf(
                        "videoId" to dataToReport.id.toString(),
                        "bloggerId" to dataToReport.authorId
                    )
                )
            } else {
                Analytics.track(
                    "Video Blogger Head Image Clicked",
                    listOf(
                        "videoId" to dataToReport.id.toString(),
                        "bloggerId" to dataToReport.authorId
                    )
                )
            }
        } else {
            Analytics.track(
                "Video Blogger Title Clicked",
                listOf(
                    "videoId" to dataToReport.id.toString(),
                    "bloggerId" to dataToReport.authorId
                )
            )
        }

        // In the blogger feed the screen is closed instead of opening another blogger page.
        if (videoType == VideoType.BLOGER) {
            requireActivity().finish()
        } else {
            context?.let {
                it.startActivity(
                    BloggerActivity.createIntent(
                        requireContext(),
                        dataToReport.authorId
                    )
                )
            }
        }
    }

    private fun playAt(position: Int) {
        // Selecting the page that is already playing again does nothing, so playback is not
        // restarted.
        if (position == curPlayPos) {
            return
        }

        prefetchShopAd(position)
        val itemView = videoAdapter.getItemView(position)!!
        val rootView = itemView.findViewById<ViewGroup>(R.id.video_container)
        val ivCover = rootView.findViewById<ImageView>(R.id.iv_cover)
        val controllerView = rootView.findViewById<VideoControllerView>(R.id.controller)
        controllerView.requestLayout()
        bindControllerListener(controllerView)

        // curPlayPos is updated before playback starts, so reportPlayProgress and the click
        // handlers use the new video from here on.
        curPlayPos = position
        attachPlayerView(rootView)
        preparePlayback(position, ivCover)
        refreshAdjacentItems(position)
    }
}
