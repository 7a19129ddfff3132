/*
 * Shows a shop's videos in a two-column grid, loads them page by page through ExploreCityViewModel
 * and opens a video player on tap. newInstance stores the shop id and video type in the arguments.
 * onViewCreated reads them, builds the views, subscribes to the view model and asks for the first
 * page. Each list the view model emits replaces the adapter's items, and loadMoreVideos works out
 * the next page from that item count, so the adapter holds all paging progress.
 */
package com.zensarix.business.ui.explorecity.storedetail

import com.hhyu.neuron.R
import com.zensarix.business.ui.explorecity.ItemListAdapter
import databinding.FragmentVideosBinding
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
import com.zensarix.business.extension.observe
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.VideoModel
import com.zensarix.business.ui.explorecity.ExploreCityAdapter
import com.zensarix.business.ui.explorecity.ExploreCityViewModel
import com.zensarix.business.ui.videoplayer.VideoPlayerActivity
import com.zensarix.business.ui.videoplayer.VideoType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(StoreDetailBaseFragment::class)
class VideosFragment : Hilt_VideosFragment() {
    companion object Factory {
        /**
         * The argument keys written here must match the ones onViewCreated reads back, and the
         * video type is stored as a Serializable.
         */
        fun newInstance(videoType: VideoType, shopId: String): VideosFragment {
            val fragment = VideosFragment()
            val args = Bundle()
            args.putSerializable("PARAM_VIDEO_TYPE", videoType)
            args.putString("PARAM_SHOP_ID", shopId)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: ExploreCityViewModel by viewModels()
    private lateinit var shopId: String
    private lateinit var binding: FragmentVideosBinding
    private lateinit var workAdapter: ExploreCityAdapter
    private lateinit var videoType: VideoType

    override val layoutResId: Int
        get() = R.layout.fragment_videos

    /**
     * Returns this fragment's view model to StoreDetailBaseFragment, which declares this override.
     */
    override fun getViewModels() = listOf(viewModel)

    fun setupViews() {
        workAdapter = ExploreCityAdapter(requireContext())
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 2)
        binding.recyclerView.adapter = workAdapter
        binding.recyclerView.setHasFixedSize(true)
        val spacingInPx = resources.getDimension(R.dimen.grid_item_spacing).toInt()
        // Each cell gets half the spacing on its left and right, so neighbouring columns end up a
        // full spacing apart. For example, 10px gives 5px per side, and an odd 11px rounds down to
        // 5px.
        val halfSpacing = spacingInPx shr 1
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val pos: Int = parent.getChildAdapterPosition(view)
                outRect.right = halfSpacing
                outRect.left = halfSpacing
                // The first row of the two-column grid gets extra top spacing
                if (pos < 2) {
                    outRect.top = resources.getDimension(R.dimen.grid_top_spacing).toInt()
                } else {
                    outRect.top = 0
                }
                // Using halfSpacing * 2 rather than spacingInPx keeps the vertical gap equal to
                // the horizontal gap after rounding.
                outRect.bottom = halfSpacing * 2
            }
        })

        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(false)
        // The lambda passed to L asks for the next page through loadMoreVideos.
        binding.refreshLayout.setOnLoadMoreListener {
            loadMoreVideos()
        }

        workAdapter.setOnItemClickListener(object : ItemListAdapter.ItemClickListener {
            override fun onItemClick(position: Int, view: Any?) {
                val items = workAdapter.getItems()
                // position indexes the adapter's current list, and the player receives that whole
                // list together with the index.
                val video = items[position] as VideoModel
                val properties = listOf<Pair<String, Any?>>(
                    "shopId" to shopId,
                    "videoId" to video.id
                )
                Analytics.trackEvent("Video Shop Detail Video Clicked", properties)

                val videoPlayerIntent = VideoPlayerActivity.createIntent(
                    requireContext(),
                    videoType,
                    position,
                    ArrayList(items),
                    shopId,
                    null
                )
                startActivity(videoPlayerIntent)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideosBinding.inflate(inflater, container, false)
        // Ties data binding to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // shopId falls back to an empty string when the argument is missing. It must be set before
        // setupViews, because the click listener and the paging both read it.
        shopId = arguments?.getString("PARAM_SHOP_ID") ?: ""
        videoType = arguments?.getSerializable("PARAM_VIDEO_TYPE") as VideoType
        // setupViews must run before observeViewModel and loadMoreVideos, because both use
        // workAdapter, a lateinit that only setupViews assigns.
        setupViews()
        observeViewModel()
        loadMoreVideos()
    }

    private fun observeViewModel() {
        // Each emission replaces the adapter's whole list instead of appending to it. The emitted
        // list's size therefore decides which page is requested next.
        observe(viewModel.shopOrAuthorVideos, Observer<List<VideoModel>> { videos ->
            binding.refreshLayout.finishLoadMore()
            workAdapter.setItems(videos)
        })

        observe(viewModel.errors, Observer<ApiError> {
            binding.refreshLayout.finishLoadMore()
            handleError(it)
        })
    }

    // Pages hold 20 videos; a partial last page means there is nothing more to load
    private fun loadMoreVideos() {
        val items = workAdapter.getItems()
        // Examples: 40 items request page 40 / 20 + 1 = 3, and an empty adapter requests page 1
        // for the first load. 45 items take the else branch and request nothing.
        if (items.size % 20 == 0) {
            viewModel.loadVideos(
                items.size / 20 + 1,
                20,
                shopId,
                null,
                false,
                false
            )
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
}
