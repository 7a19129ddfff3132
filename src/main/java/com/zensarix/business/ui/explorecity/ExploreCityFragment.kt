/*
 * Shows a paged, two-column grid of recommended videos with pull-to-refresh and load-more.
 * setupViews wires the adapter, spacing and callbacks. refreshVideos resets the view model and
 * starts a refresh, and first-page and next-page loads both go through viewModel.loadVideos with
 * ten items per page. Results come back through the videos and apiError LiveData, which stop the
 * refresh indicators and update the adapter or the retry state. A tap on an item reports metrics
 * and opens the player with the full current list.
 */
package com.zensarix.business.ui.explorecity

import com.hhyu.neuron.R
import com.zensarix.business.ui.explorecity.ItemListAdapter
import databinding.FragmentExploreCityBinding
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.observeLiveData
import com.zensarix.business.extension.setThrottledClickListener
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.SocialContentMetrics
import com.zensarix.business.model.VideoModel
import com.zensarix.business.ui.videoplayer.VideoPlayerActivity
import com.zensarix.business.ui.videoplayer.VideoType
import com.zensarix.business.view.activity.WebViewActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ExploreCityBaseFragment::class)
class ExploreCityFragment : Hilt_ExploreCityFragment() {

    companion object {}
    override val layoutResId = R.layout.fragment_explore_city

    /**
     * requireView means the binding is valid only after the view is created, and it is released
     * with that view. The lifecycle owner is the view's lifecycle, not the fragment's.
     */
    private var _binding: FragmentExploreCityBinding? = null
    private val binding: FragmentExploreCityBinding
        get() = _binding ?: FragmentExploreCityBinding.bind(requireView()).also {
            it.setLifecycleOwner(viewLifecycleOwner)
            _binding = it
        }
    private val viewModel by viewModels<ExploreCityViewModel>()
    /**
     * Assigned in setupViews. loadNextPage, both observers and the click listener all read it, so
     * setupViews must run first.
     */
    private lateinit var adapter: ExploreCityAdapter

    private fun setupViews() {
        binding.recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        adapter = ExploreCityAdapter(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)

        binding.refreshView.setEnableLoadMore(true)

        val itemDecoration = object : RecyclerView.ItemDecoration() {
            private val spacing: Int =
                resources.getDimension(R.dimen.explore_city_item_spacing).toInt()
            // The shift halves the spacing and drops any odd remainder. For example, a spacing of
            // 9 gives 4 on each side, so neighbouring columns are 8 apart, and a bottom gap of 8.
            private val halfSpacing = spacing.shr(1)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = halfSpacing
                outRect.right = halfSpacing
                outRect.top = 0
                outRect.bottom = halfSpacing * 2
            }
        }
        binding.recyclerView.addItemDecoration(itemDecoration)

        binding.refreshView.setOnRefreshListener { loadFirstPage() }
        binding.refreshView.setOnLoadMoreListener { loadNextPage() }

        adapter.setOnItemClickListener(object : ItemListAdapter.ItemClickListener {
            override fun onItemClick(position: Int, item: Any?) {
                // The cast assumes every adapter item is a VideoModel. The player gets the whole
                // list with the tapped position, so it starts on that video.
                val itemList = adapter.getItems()
                val video = itemList[position] as VideoModel

                val pairs = listOf(Pair("videoId", video.id))
                Analytics.trackEvent("Explore City Item Clicked", pairs)
                // Only the fifth field is set to true, together with the video's recommendation
                // ID.
                viewModel.updateSocialContentMetrics(
                    video.id, SocialContentMetrics(
                        null, null, null, null, true, video.recommendationId
                    )
                )
                startActivity(
                    VideoPlayerActivity.createIntent(
                        requireContext(),
                        VideoType.RECOMMEND,
                        position,
                        ArrayList(itemList),
                        null,
                        null
                    )
                )
            }
        })
        binding.retry.setThrottledClickListener {
            refreshVideos()
        }
        binding.topBusinessCreator.setThrottledClickListener {
            Analytics.trackEvent("Explore City Join Us Clicked")
            startActivity(
                WebViewActivity.buildIntent(
                    requireActivity(),
                    "",
                    "https://apply.rideshare.example/social-content-application",
                    ""
                )
            )
        }
    }

    /**
     * Worked example: 20 items gives page 3. 15 items falls to the else branch. An empty list also
     * passes the check and asks for page 1 with isFirstPage false.
     */
    private fun loadNextPage() {
        val list = adapter.getItems()
        // Only a full last page means more videos may follow
        if (list.size % 10 == 0) {
            val page = list.size / 10 + 1
            viewModel.loadRecommendVideo(
                firstPage = false,
                page = page,
                pageSize = 10
            )
        } else {
            binding.refreshView.finishLoadMoreWithNoMoreData()
        }
    }

    private fun observeViewModel() {
        // The adapter's items are replaced by the emitted list as a whole, and the retry view is
        // hidden.
        observeLiveData(viewModel.recommendVideos) { list: List<VideoModel> ->
            binding.refreshView.finishRefresh()
            binding.refreshView.finishLoadMore()
            setRetryVisibility(false)

            adapter.setItems(list)
        }

        // Retry replaces the grid only when nothing is shown yet, so a failed next-page load keeps
        // the videos already listed.
        observeLiveData(viewModel.errors) { apiError: ApiError ->
            binding.refreshView.finishRefresh()
            binding.refreshView.finishLoadMore()
            showError(apiError)
            val list = adapter.getItems()
            if (list?.size == 0) {
                setRetryVisibility(true)
            }
        }
    }

    /**
     * Either the refresh view or the retry button is visible, never both. Passing true shows
     * retry.
     */
    private fun setRetryVisibility(isVisibility: Boolean) {
        binding.refreshView.setVisibility(if (isVisibility) View.GONE else View.VISIBLE)
        binding.retry.setVisibility(if (isVisibility) View.VISIBLE else View.GONE)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * setupViews must come first because the observers write to the lateinit adapter. The refresh
     * starts before the observers are registered.
     */
    fun initViews() {
        setupViews()
        refreshVideos()
        observeViewModel()
    }

    private fun refreshVideos() {
        // The view model is reset before the refresh starts, so the load that follows begins from
        // a clean state.
        viewModel.reset()
        binding.refreshView.autoRefresh()
        binding.refreshView.resetNoMoreData()
    }


    /**
     * The page size of 10 must match the constant in loadNextPage, or its full-page check and page
     * arithmetic go wrong.
     */
    private fun loadFirstPage() {
        viewModel.loadRecommendVideo(firstPage = true, page = 1, pageSize = 10)
    }


}
