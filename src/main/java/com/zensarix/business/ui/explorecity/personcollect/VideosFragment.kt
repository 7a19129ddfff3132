/*
 * Shows a three-column grid of videos for a given author, or for the user's liked or favorited
 * videos, and pages through them using the shared ExploreCityViewModel. Loading starts from either
 * setParams or onViewCreated: each request goes through loadVideos, and the observed list then
 * refills the adapter. A VideoMetricsEvent with a matching videoType reloads from page one.
 * Tapping an item logs an analytics event chosen by the filter mode, then opens the player with
 * the whole loaded list.
 */
package com.zensarix.business.ui.explorecity.personcollect

import com.hhyu.neuron.R
import com.zensarix.business.ui.explorecity.ItemListAdapter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.event.VideoMetricsEvent
import com.zensarix.business.extension.observe
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.VideoModel
import com.zensarix.business.ui.explorecity.ExploreCityAdapter
import com.zensarix.business.ui.explorecity.ExploreCityViewModel
import com.zensarix.business.ui.videoplayer.VideoPlayerActivity
import com.zensarix.business.ui.videoplayer.VideoType
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.FragmentVideosBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseListFragment::class)
class VideosFragment : Hilt_VideosFragment() {

    private lateinit var workAdapter: ExploreCityAdapter
    private val viewModel: ExploreCityViewModel by viewModels()

    /**
     * False until the first list arrives after a first-page load. It gates updateEmptyState, so
     * later page deliveries never switch the empty view.
     */
    private var hasLoaded: Boolean = false
    private lateinit var binding: FragmentVideosBinding

    /**
     * These filters are set only through setParams. They are passed unchanged to every loadVideos
     * call and to the player intent.
     */
    private var authorId: Long? = null
    private var videoType: VideoType? = null
    private var like: Boolean? = null // 作品：null/点赞：true
    private var favorite: Boolean? = null // 作品：null/收藏：true

    override fun getViewModels(): List<NeuronViewModel> {
        return listOf(viewModel)
    }

    override val layoutResId: Int = R.layout.fragment_videos

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the r call in onDestroy, so both bracket the whole fragment lifetime rather
        // than the view's.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideosBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onMessageEvent(event: VideoMetricsEvent) {
        // Events for other video types are ignored, so only the matching list is reloaded.
        if (event.videoType == videoType) {
            // 刷新数据
            loadFirstPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        observeViewModel()

        // Like and favorite lists start loading here because setParams only loads when authorId is
        // non-null. With no items, loadNextPage asks for page 1.
        if (like == true || favorite == true) {
            loadNextPage()
        }
    }

    private val pageSize = 20

    private fun observeViewModel() {
        observe(viewModel.shopOrAuthorVideos,
            Observer<List<VideoModel>> { list ->
                binding.refreshLayout.finishLoadMore()
                workAdapter.setItems(list)

                if (!hasLoaded) {
                    hasLoaded = true
                    updateEmptyState(list.isEmpty())
                }
            })

        observe(viewModel.errors,
            Observer<ApiError> {
                binding.refreshLayout.finishLoadMore()

                handleApiError(it)
            }
        )
    }

    private fun loadFirstPage() {
        // Clearing the flag lets the empty state be re-evaluated when the fresh first page
        // arrives.
        hasLoaded = false
        viewModel.loadVideos(1, pageSize, null, authorId, like, favorite)
    }

    private fun updateEmptyState(showNoData: Boolean) {
        // Resets to the list view first, so a non-empty result always undoes an earlier empty
        // state.
        binding.recyclerView.visibility = View.VISIBLE
        binding.noDataView.visibility = View.GONE

        if (showNoData != false) {
            binding.recyclerView.visibility = View.GONE
            binding.noDataView.visibility = View.VISIBLE
        }
    }

    private fun loadNextPage() {
        val page = workAdapter.getItems()
        // A full multiple of pageSize means more pages may exist. With 0 items it requests page 1,
        // and with 40 items it requests page 3. With 25 items it stops and calls w() instead.
        if (page.size % pageSize == 0) {
            val pageNo = page.size / pageSize + 1
            viewModel.loadVideos(pageNo, pageSize, null, authorId, like, favorite)
        } else {
            // 没有更多数据
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    fun setParams(
        videoType: VideoType,
        authorId: Long?,
        like: Boolean? = false,
        favorite: Boolean? = false
    ) {
        this.authorId = authorId
        this.videoType = videoType
        this.like = like
        this.favorite = favorite

        // This path uses workAdapter, which is lateinit. Calling setParams with a non-null
        // authorId before setupViews throws UninitializedPropertyAccessException.
        if (authorId != null) {
            loadNextPage()
        }
    }

    fun setupViews() {
        workAdapter = ExploreCityAdapter(requireContext())
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 3)
        binding.recyclerView.adapter = workAdapter
        binding.recyclerView.setHasFixedSize(true)

        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            private val horizontalSpacing: Int = resources.getDimension(R.dimen.video_item_spacing).toInt()
            // Each item gets half the spacing on both sides, so neighbours sum to the full gap. A
            // spacing of 10 gives 5 on each side and a bottom of 10. An odd 11 gives 5 on each
            // side and a bottom of 10.
            private val halfHorizontalSpacing: Int = horizontalSpacing shr 1
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                outRect.left = halfHorizontalSpacing
                outRect.right = halfHorizontalSpacing
                outRect.bottom = halfHorizontalSpacing * 2

                // The value from parent.getChildAdapterPosition(view) is compared with 3, the GridLayoutManager span
                // count. Only the first three entries get the extra top spacing.
                if (position < 3) {
                    //第一行条目
                    outRect.top = resources.getDimension(R.dimen.video_list_top_spacing).toInt()
                } else {
                    //其余条目
                    outRect.top = 0
                }
            }
        })

        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(false)
        // The lambda passed to setOnLoadMoreListener is the only place scrolling pages are requested, through
        // loadNextPage.
        binding.refreshLayout.setOnLoadMoreListener {
            loadNextPage()
        }

        workAdapter.setOnItemClickListener(object : ItemListAdapter.ItemClickListener {
            override fun onItemClick(position: Int, model: Any?) {
                val list = workAdapter.getItems()
                // The cast assumes the adapter holds only VideoModel items.
                val data = list[position] as VideoModel

                // The checks run in the order like, favorite, then authorId, so only one event is
                // sent. When all three are false or null, nothing is tracked.
                if (like == true) {
                    Analytics.trackEvent("Video Person Collect Likes Video Item Clicked", listOf("videoId" to data.id.toString()))
                } else if (favorite == true) {
                    Analytics.trackEvent("Video Person Collect Favorites Video Item Clicked", listOf("videoId" to data.id.toString()))
                } else if (authorId != null) {
                    Analytics.trackEvent("Video Blogger Detail Video Item Clicked", listOf("videoId" to data.id.toString()))
                }

                startActivity(
                    VideoPlayerActivity.createIntent(
                        requireContext(),
                        videoType ?: VideoType.RECOMMEND,
                        position,
                        ArrayList(list),
                        null,
                        authorId,
                        like,
                        favorite
                    )
                )
            }
        })
    }
}
