/*
 * Shows the user's personal collection screen: a profile header with following and saved-store
 * counts, order rows with count badges, and two tabs of videos. init builds the tabs, asks the
 * shared ExploreCityViewModel to load orders and counts, then observes its LiveData. The header
 * stays hidden until socialCountMe emits and renderUserInfo fills it. Order badges are redrawn
 * whenever orderCounts emits. That value is requested again on every resume and whenever a video
 * event with a type arrives.
 */
package com.zensarix.business.ui.explorecity.personcollect

import com.hhyu.neuron.R
import com.zensarix.business.ui.explorecity.TabPagerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.event.VideoMetricsEvent
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.observeLiveData
import com.zensarix.business.extension.onSafeClick
import com.zensarix.business.model.OrderOverviewResponse
import com.zensarix.business.model.SocialUser
import com.zensarix.business.ui.explorecity.ExploreCityViewModel
import com.zensarix.business.ui.explorecity.following.FollowingActivity
import com.zensarix.business.ui.explorecity.personcollect.order.OrderListActivity
import com.zensarix.business.ui.explorecity.savedstores.SavedStoresActivity
import com.zensarix.business.ui.videoplayer.VideoType
import com.zensarix.business.util.PluralUtil
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import databinding.ActivityPersonCollectBinding
import com.zensarix.business.util.CountFormatter
import org.greenrobot.eventbus.Subscribe

class PersonCollectActivity : NeuronViewModelBaseActivity() {
    /**
     * Bound lazily to the personCollectRoot view, so the first access must come after the layout
     * is inflated; setting lifecycleOwner ties the binding to this activity's lifecycle.
     */
    private val binding: ActivityPersonCollectBinding by lazy {
        ActivityPersonCollectBinding.bind(findViewById(R.id.personCollectRoot)).apply {
            lifecycleOwner = this@PersonCollectActivity
        }
    }
    private val viewModel: ExploreCityViewModel by viewModels()
    /**
     * Latest profile from socialCountMe; null until the first emission, so every read in
     * renderUserInfo falls back to null text or a zero count.
     */
    private var socialUser: SocialUser? = null
    /**
     * Kept in the same order as the tab names, so tab i shows fragments[i].
     */
    private val fragments = ArrayList<Fragment>()
    private lateinit var pagerAdapter: TabPagerAdapter

    companion object Launcher {
        fun createIntent(context: Context): Intent = Intent(
            context,
            PersonCollectActivity::class.java
        )
    }

    override fun getLayoutResId(): Int = R.layout.activity_person_collect
    override val viewModels: List<ExploreCityViewModel> get() = listOf(viewModel)
    override fun getAnalyticsName(): String = "Video Person Collect Viewed"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
    }

    override fun init() {
        initLightStatusBar(R.color.pageBackground)
        binding.rootLayout.setBackgroundResource(R.color.pageBackground)
        binding.toolbar.setNavigationIcon(R.drawable.navigation_back)
        // The header stays hidden until renderUserInfo runs with profile data.
        binding.appbarlayout.visibility = View.GONE
        title = null
        setSupportActionBar(binding.toolbar)
        setupTabs()
        refreshData()
        bindObservers()
    }

    private fun setupTabs() {
        val names: Array<String> = arrayOf(
            getString(R.string.likedVideos),
            getString(R.string.favoriteVideos)
        )
        // Clearing first keeps the list holding only the two fragments created below.
        fragments.clear()
        for (name in names) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(name))
        }

        val followingFragment = VideosFragment()
        val favoriteFragment = VideosFragment()
        fragments.add(followingFragment)
        fragments.add(favoriteFragment)
        // The adapter gets the same names array as the tab layout, so page titles and tab labels
        // line up.
        pagerAdapter = TabPagerAdapter(supportFragmentManager, fragments, names)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Each fragment is set up after the adapter is attached: the first tab gets VideoType.LIKE
        // and the second gets VideoType.FAVORITE.
        followingFragment.setParams(VideoType.LIKE, null, true, false)
        favoriteFragment.setParams(VideoType.FAVORITE, null, false, true)
    }

    private fun refreshData() {
        viewModel.getSocialCountMe()
        viewModel.loadOrderCounts()
    }

    override fun onResume() {
        super.onResume()
        // Only the counts reload here, so the badges show orders that changed on other screens
        // once the user comes back.
        viewModel.loadOrderCounts()
    }

    private fun bindObservers() {
        // Every profile emission re-renders the whole header, which also re-attaches all its click
        // handlers.
        observeLiveData(viewModel.socialCountMeData) { user ->
            socialUser = user
            renderUserInfo()
        }
        observeLiveData(viewModel.orderCountsData) { orderOverview ->
            renderOrderCounts(orderOverview)
        }
        observeLiveData(viewModel.errors) {
            handleApiError(it)
        }
    }

    /**
     * A missing overview or count is treated as zero, which hides that badge. For example, active
     * = 12 shows "9+", active = 3 shows "3", and active = 0 hides the badge.
     */
    private fun renderOrderCounts(orderOverview: OrderOverviewResponse?) {
        binding.activeCount.visibility = if ((orderOverview?.active ?: 0) > 0) View.VISIBLE else View.GONE
        binding.toPayCount.visibility = if ((orderOverview?.toPay ?: 0) > 0) View.VISIBLE else View.GONE

        // Counts above nine are shown as "9+"
        binding.activeCount.text = if ((orderOverview?.active ?: 0) > 9) "9+" else orderOverview?.active.toString()
        binding.toPayCount.text = if ((orderOverview?.toPay ?: 0) > 9) "9+" else orderOverview?.toPay.toString()
    }

    private fun renderUserInfo() {
        binding.appbarlayout.visibility = View.VISIBLE
        binding.followingContainer.onSafeClick {
            Analytics.trackEvent("Video Person Collect Following Clicked")
            startActivity(FollowingActivity.createIntent(this))
        }
        binding.savedStoresContainer.onSafeClick {
            Analytics.trackEvent("Video Person Collect Favorite Store Clicked")
            startActivity(SavedStoresActivity.createIntent(this))
        }
        binding.avatar.loadImage(socialUser?.avatar, R.drawable.avatar_placeholder)
        binding.nickname.text = socialUser?.nickname
        // Missing counts fall back to zero before formatting, and the label picks the singular or
        // plural string from favoriteShopCount.
        binding.followingCount.text = CountFormatter.format(socialUser?.followedAuthorCount ?: 0)
        binding.savedStoresCount.text = CountFormatter.format(socialUser?.favoriteShopCount ?: 0)
        binding.savedStoresLabel.text = PluralUtil.getQuantityText(
            socialUser?.favoriteShopCount ?: 0,
            this,
            R.string.savedStoreSingular,
            R.string.savedStorePlural
        )
        // OrderListActivity gets 0, 1 or 2 as its second argument, for the active, to-pay and
        // all-offers rows.
        binding.activeOffers.onSafeClick {
            Analytics.trackEvent("Video Person Collect Active Offers Clicked")
            startActivity(OrderListActivity.createIntent(this, 0))
        }
        binding.toPayOffer.onSafeClick {
            Analytics.trackEvent("Video Person Collect To Pay Clicked")
            startActivity(OrderListActivity.createIntent(this, 1))
        }
        binding.allOffers.onSafeClick {
            Analytics.trackEvent("Video Person Collect All Offers Clicked")
            startActivity(OrderListActivity.createIntent(this, 2))
        }
    }

    /**
     * Reloads orders and counts when a VideoMetricsEvent carries a video type; events with a null
     * videoType change nothing.
     */
    @Subscribe
    fun onMessageEvent(event: VideoMetricsEvent) {
        if (event.videoType != null) {
            refreshData()
        }
    }
}
