/*
 * Shows a paged list of followed bloggers, backed by ExploreCityViewModel, and opens a blogger's
 * page when an item is tapped. init wires the list and observers before requesting page one, so
 * the first result is not missed. Refresh and load-more gestures ask the view model for pages of
 * pageSize items. Each result replaces the adapter's data, and the next page number is derived
 * from the adapter's size. The initialLoadDone flag limits the empty-state check to the first
 * result after a fresh load or reload.
 */
package com.zensarix.business.ui.explorecity.following

import com.hhyu.neuron.R
import com.zensarix.business.ui.explorecity.ItemListAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.event.VideoMetricsEvent
import com.zensarix.business.extension.observe
import com.zensarix.business.model.FollowedUser
import com.zensarix.business.ui.explorecity.ExploreCityViewModel
import com.zensarix.business.ui.explorecity.blogger.BloggerActivity
import com.zensarix.business.ui.videoplayer.VideoType
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.uikit.SpaceItemDecoration
import databinding.ActivityFollowingBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe

/**
 * 我的关注（博主）
 */
class FollowingActivity : NeuronViewModelBaseActivity() {
    /**
     * Binds to a view found by id, so the layout from getLayoutResId must already be inflated when
     * this is first read.
     */
    private val binding by lazy {
        ActivityFollowingBinding.bind(findViewById(R.id.following_root)).apply {
            setLifecycleOwner(this@FollowingActivity)
        }
    }
    private val viewModel: ExploreCityViewModel by viewModels()
    private val adapter = FollowingAdapter(this)
    /**
     * Reset by reloadFirstPage so the next result decides again between the list and the empty
     * view.
     */
    private var initialLoadDone = false

    private val pageSize = 20

    companion object IntentFactory {
        /**
         * 构建 Intent.
         *
         * @param context 用于创建 Intent 的上下文.
         * @return 返回用于导航到 FollowingActivity 的 Intent.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, FollowingActivity::class.java)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_following

    /**
     * Exposes the view model to the base activity.
     */
    override val viewModels: List<ExploreCityViewModel> get() = listOf(viewModel)
    override fun getAnalyticsName(): String = "Video Following List Viewed"

    override fun init() {
        initLightStatusBar(R.color.page_background)
        binding.appBarLayout.setBackgroundResource(R.color.page_background)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        title = getString(R.string.following_title)
        setSupportActionBar(binding.toolbar)
        setupRecyclerView()
        observeViewModel()
        requestFirstPage()
    }

    private fun setupRecyclerView() {
        adapter.setOnItemClickListener(object : ItemListAdapter.ItemClickListener {
            override fun onItemClick(position: Int, data: Any?) {
                val followedUser = data as FollowedUser
                // The id goes to analytics as a Long, while BloggerActivity receives it in its
                // original type.
                val bloggerId = followedUser.user?.id!!.toLong()
                val props = listOf("bloggerId" to bloggerId)
                Analytics.trackEvent("Video Following Item Clicked", props)
                startActivity(BloggerActivity.createIntent(this@FollowingActivity, followedUser.user?.id!!))
            }
        })

        binding.refreshLayout.setOnRefreshListener { onRefreshRequested(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMoreRequested(it) }

        binding.recyclerView.run {
            adapter = this@FollowingActivity.adapter
            addItemDecoration(SpaceItemDecoration(R.dimen.item_space, false, true))
        }
    }

    private fun onRefreshRequested(it: RefreshLayout) {
        reloadFirstPage()
    }

    /**
     * Page number comes from the adapter size, so the adapter must hold every item loaded so far.
     * For example, 40 items gives 40 % 20 == 0, so page 3 is requested. 45 items leaves a
     * remainder of 5, so no request is made and refreshLayout.w() is called instead. An empty list
     * gives 0 % 20 == 0 and requests page 1.
     */
    private fun loadNextPage() {
        val currentList = adapter.getItems()
        val itemCount = currentList.size
        // A full last page means more items may follow
        val hasMoreData = itemCount % pageSize == 0

        if (hasMoreData) {
            val nextPage = (itemCount / pageSize) + 1
            viewModel.loadFollowAuthors(false, nextPage, pageSize)
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun onLoadMoreRequested(refreshlayout: RefreshLayout) {
        loadNextPage()
    }

    private fun observeViewModel() {
        observe(viewModel.followAuthors) { authors: List<FollowedUser> ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // The whole list is replaced on every emission, including load-more results.
            adapter.setItems(authors)

            // Later pages don't change the empty view, so a list that becomes empty afterwards
            // stays visible.
            if (!initialLoadDone) {
                initialLoadDone = true
                updateEmptyView(authors.isEmpty())
            }
        }

        // Both observers call the same refreshLayout methods, so either outcome ends a pending
        // refresh or load-more.
        observe(viewModel.errors) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            handleApiError(it)
        }
    }

    private fun requestFirstPage() {
        // Only this first request passes true; refresh and event reloads pass false.
        viewModel.loadFollowAuthors(true, 1, pageSize)
    }

    private fun reloadFirstPage() {
        initialLoadDone = false
        viewModel.loadFollowAuthors(false, 1, pageSize)
    }

    /**
     * Both views are reset to the list state first, so a later non-empty reload hides a previously
     * shown empty view.
     */
    private fun updateEmptyView(showNoData: Boolean) {
        binding.refreshLayout.visibility = View.VISIBLE
        binding.noDataLayout.visibility = View.GONE
        if (showNoData) {
            binding.refreshLayout.visibility = View.GONE
            binding.noDataLayout.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun onMessageEvent(event: VideoMetricsEvent) {
        // Only BLOGER events cause a reload; other video types are ignored.
        if (event.videoType == VideoType.BLOGER)
            reloadFirstPage()
    }
}
