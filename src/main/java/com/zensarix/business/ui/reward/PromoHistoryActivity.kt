/*
 * Shows the user's reward history as one list with vouchers above coupons, both supplied by
 * RewardsViewModel. init sets up the toolbar and the list, then starts observing the view model.
 * Each resume asks the view model to reload both lists, and each emitted list is handed to its
 * adapter. Tapping a used voucher opens a web view keyed by that voucher's id; taps on other
 * vouchers do nothing.
 */
package com.zensarix.business.ui.reward

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import com.hhyu.neuron.R
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.observe
import com.zensarix.business.model.UserVoucher
import com.zensarix.business.ui.reward.coupon.CouponAdapter
import com.zensarix.business.ui.reward.coupon.VoucherAdapter
import com.zensarix.business.util.ParamUtils
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.uikit.SpaceItemDecoration
import databinding.ActivityPromoHistoryBinding

class PromoHistoryActivity : NeuronViewModelBaseActivity() {
    override fun getLayoutResId(): Int = R.layout.activity_promo_history
    /**
     * Bound lazily on first use in init, because findViewById can only find the root once the
     * layout is inflated; setting the lifecycle owner lets data-bound expressions follow this
     * activity's lifecycle.
     */
    private val binding by lazy {
        ActivityPromoHistoryBinding.bind(findViewById(R.id.promo_history_root)).apply {
            lifecycleOwner = this@PromoHistoryActivity
        }
    }
    private val rewardsViewModel: RewardsViewModel by viewModels()
    /**
     * Hands the reward view model to the base activity as its list of view models.
     */
    override val viewModels
        get() = listOf(rewardsViewModel)

    override fun getAnalyticsName(): String = "Reward History Viewed"

    private val couponAdapter = CouponAdapter()
    /**
     * Voucher taps go to gotoPickedUpVoucher through a method reference, so the adapter holds no
     * navigation logic.
     */
    private val voucherAdapter = VoucherAdapter().apply {
        setItemClickListener(this@PromoHistoryActivity::gotoPickedUpVoucher)
    }

    private fun gotoPickedUpVoucher(voucher: UserVoucher) {
        // Only used vouchers lead anywhere: a tap on a voucher whose isUsed is false is neither
        // tracked nor navigated.
        if (voucher.isUsed) {
            Analytics.trackEvent("Reward History Voucher Item Clicked")
            startActivity(
                WebViewActivity.buildIntent(
                    this@PromoHistoryActivity,
                    "",
                    ParamUtils.toParam(voucher.id),
                    "")
            )
        }
    }

    override fun init() {
        binding.apply {
            initLightStatusBar(R.color.screen_background)
            container.setBackgroundResource(R.color.screen_background)
            toolBar.apply {
                setNavigationIcon(R.drawable.ic_navigation)
            }
            title = null
            setSupportActionBar(toolBar)
            rvCoupons.apply {
                // ConcatAdapter stacks its adapters in the order given, so every voucher is listed
                // before any coupon in a single scrolling list.
                adapter = ConcatAdapter(voucherAdapter, couponAdapter)
                addItemDecoration(SpaceItemDecoration(R.dimen.item_spacing, false, true))
            }
        }
        // Observers start only after the adapters are attached, so the first lists submitted land
        // in a RecyclerView that is already wired up.
        initObservers()
    }

    private fun initObservers() {
        observe(rewardsViewModel.coupons()) {
            couponAdapter.submitData(lifecycle, PagingData.from(it))
        }
        observe(rewardsViewModel.vouchers()) {
            voucherAdapter.submitList(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume, not only on create, refreshes both lists when the user comes
        // back from the web view or another screen.
        rewardsViewModel.apply {
            loadCoupons()
            loadVouchers()
        }
    }

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, PromoHistoryActivity::class.java)
        }
    }
}
