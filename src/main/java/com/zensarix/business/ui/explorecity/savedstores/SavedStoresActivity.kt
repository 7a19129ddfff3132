/*
 * Shows a paged list of favorite shops from ExploreCityViewModel and opens a store detail screen
 * when one is tapped. init sets up the toolbar, list and observers, then requests page 1. Each
 * favoriteShops result replaces the adapter's items, and apiError goes to handleApiError. Pull
 * callbacks on refreshLayout either reload page 1 or request the next page, worked out from the
 * current item count.
 */
package com.zensarix.business.ui.explorecity.savedstores

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.event.VideoMetricsEvent
import com.zensarix.business.extension.observe
import com.zensarix.business.model.Shop
import com.zensarix.business.ui.explorecity.ExploreCityViewModel
import com.zensarix.business.ui.explorecity.storedetail.StoreDetailActivity
import com.zensarix.business.ui.videoplayer.VideoType
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.uikit.SpaceItemDecoration
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.SavedStoresBinding
import com.zensarix.business.ui.explorecity.ItemListAdapter
import org.greenrobot.eventbus.Subscribe

class SavedStoresActivity : NeuronViewModelBaseActivity() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SavedStoresActivity::class.java)
        }
    }

    // Set once the first page has arrived, so the empty state is only evaluated then
    private var loaded = false
    /**
     * Also the divisor loadNextPage uses to decide whether another page may exist, so it must
     * match the size sent in every loadFavoriteShops call.
     */
    private val pageSize = 20

    private val layoutResId = R.layout.activity_saved_stores

    private val viewModel by viewModels<ExploreCityViewModel>()
    /**
     * Lazy because findViewById finds the root only after the layout from getLayoutResId is in
     * place.
     */
    private val binding: SavedStoresBinding by lazy {
        SavedStoresBinding.bind(findViewById<View>(R.id.savedStoresRoot)).also {
            it.setLifecycleOwner(this)
        }
    }

    private val adapter = ShopAdapter(this)

    override fun getLayoutResId(): Int = layoutResId

    override val viewModels: List<NeuronViewModel>
        get() = listOf(viewModel)

    override fun getAnalyticsName(): String {
        return "Video Favorite Stores List Viewed"
    }

    override fun init() {
        initLightStatusBar(R.color.pageBackground)
        binding.container.setBackgroundResource(R.color.pageBackground)
        binding.toolbar.setNavigationIcon(R.drawable.navigation_back)
        setTitle(getString(R.string.savedStoresTitle))
        setSupportActionBar(binding.toolbar)
        setupList()
        observeData()
        loadFirstPage()
    }

    /**
     * Differs from reloadFirstPage only in passing true as the first argument and in leaving
     * loaded untouched.
     */
    private fun loadFirstPage() {
        viewModel.loadFavoriteShops(true, 1, pageSize)
    }

    private fun observeData() {
        // Each emission replaces adapter.items outright, and loadNextPage derives the next page
        // number from that size.
        observe(viewModel.favoriteShops) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            adapter.items = it
            if (!loaded) {
                loaded = true
                updateEmptyState(it.isEmpty())
            }
        }
        observe(viewModel.errors) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            handleApiError(it)
        }
    }

    private fun setupList() {
        adapter.itemClickListener = object : ItemListAdapter.ItemClickListener {
            override fun onItemClick(position: Int, item: Any?) {
                // Every list item must be a Shop with a non-null id.
                val shop = item as Shop
                Analytics.track(
                    "Video Favorite Stores Item Clicked",
                    listOf("shopId" to shop.id!!)
                )
                startActivity(StoreDetailActivity.createIntent(this@SavedStoresActivity, shop.id!!))
            }
        }
        binding.refreshLayout.setOnRefreshListener { reloadFirstPage() }
        binding.refreshLayout.setOnLoadMoreListener { loadNextPage() }
        binding.recyclerView.apply {
            adapter = this@SavedStoresActivity.adapter
            addItemDecoration(SpaceItemDecoration(R.dimen.itemSpacing, false, true))
        }
    }

    private fun loadNextPage() {
        val currentList = adapter.items
        // A count that is a multiple of pageSize means the last page was full, so another page may
        // exist. For example, 40 items request page 3, while 35 items call w() instead. An empty
        // list also passes and requests page 1.
        if (currentList.size % pageSize == 0) {
            val nextPage = (currentList.size / pageSize) + 1
            viewModel.loadFavoriteShops(
                false, nextPage, pageSize
            )
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun reloadFirstPage() {
        // Clearing loaded makes the next result re-evaluate the empty state, so the no-data view
        // follows the reloaded list.
        loaded = false
        viewModel.loadFavoriteShops(false, 1, pageSize)
    }

    @Subscribe
    fun onMessageEvent(event: VideoMetricsEvent) {
        // Other video types are ignored.
        if (event.videoType == VideoType.SHOP) {
            reloadFirstPage()
        }
    }

    private fun updateEmptyState(showNoData: Boolean) {
        // Both views are reset to the list-visible state first, so a non-empty result after an
        // empty one brings the list back.
        binding.refreshLayout.visibility = View.VISIBLE
        binding.noDataView.visibility = View.GONE
        if (showNoData) {
            binding.refreshLayout.visibility = View.GONE
            binding.noDataView.visibility = View.VISIBLE
        }
    }
}
