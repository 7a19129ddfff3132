/*
 * Shows the user's coupons in three status tabs and lets them redeem a code through a dialog. init
 * clears the cached coupon count on the stored wallet, wires the click handlers, subscribes to the
 * view model's streams and requests the coupon list. An empty-state signal switches between the
 * empty view and the tabs, and rebuilds the tab mediator when coupons exist. A redeem result
 * tracks analytics, closes the dialog, refreshes wallet info and sends the first tab back to its
 * top. A business error is shown inside the open dialog instead.
 */
package com.zensarix.business.ui.reward

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import com.google.android.material.tabs.TabLayoutMediator
import com.hhyu.neuron.R
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnClick
import com.zensarix.business.model.RedeemCouponResponse
import com.zensarix.business.model.onBizError
import com.zensarix.business.ui.reward.coupon.CouponPagerAdapter
import com.zensarix.business.ui.reward.coupon.NeuronCouponFragment
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityRewardsBinding

class RewardsActivity : RewardsBaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_rewards
    /**
     * Binds lazily to the view with id root; the lifecycle owner lets LiveData bound in the layout
     * update with this screen.
     */
    private val binding by lazy { ActivityRewardsBinding.bind(findViewById<View>(R.id.root)).also { it.lifecycleOwner = this } }
    private val rewardsViewModel by viewModels<RewardsViewModel>()
    override val viewModels: List<NeuronViewModel>
        get() = listOf(rewardsViewModel)

    override fun getScreenName(): String = "coupons_screen"

    override val viewEventName: String
        get() = "Reward Rewards Viewed"

    override fun init() {
        resetWalletBalance()
        initRedeemLayout()
        observeViewModel()
        rewardsViewModel.loadUserCoupons()
    }

    companion object{
        fun newIntent(context: Context):Intent{
            return Intent(context, RewardsActivity::class.java)
        }
    }
    override fun onResume() {
        super.onResume()
        // Requests coupons again on every return to the foreground, so the list reflects changes
        // made while the screen was hidden.
        rewardsViewModel.loadUserCoupons()
    }
    /**
     * Index is the pager position, so position 0 is the valid tab; a pager with more than three
     * pages would fail here with an out-of-range index.
     */
    private val couponStatusLabels = listOf(
        R.string.label_coupon_status_valid,
        R.string.label_coupon_statu_used,
        R.string.label_coupon_statu_expired
    )

    private val couponPagerAdapter = CouponPagerAdapter(this@RewardsActivity)
    private var couponDialog: CouponRedeemDialog? = null
    private var tabMediator: TabLayoutMediator? = null

    /**
     * 设置 Pager 和 TabLayout
     */
    private fun setupPager() {
        binding.couponPager.adapter = couponPagerAdapter
        // setupPager runs on every non-empty update, so the old mediator is detached first;
        // otherwise several mediators would drive the same tabs.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.couponPager) { tab, position ->
            tab.text = getString(couponStatusLabels[position])
        }.also { it.attach() }
    }

    private fun observeViewModel(){
        rewardsViewModel.apply {
            this@RewardsActivity.observe(noneCouponLiveData) { isNoneCoupon ->
                updateEmptyState(isNoneCoupon)
            }
            this@RewardsActivity.observe(redeemRecordLiveData) { response ->
                onCouponRedeemed(response)
            }
            this@RewardsActivity.observe(this.errors) {
                it.onBizError { errorResponse ->
                    val errorMessage = errorResponse.detailed.orEmpty().ifEmpty { getString(R.string.msg_code_not_right) }
                    couponDialog?.showError(errorMessage)
                }
            }
        }
    }
    private fun initRedeemLayout() {
        binding.couponInfo.setOnClick {
            startActivity(WebViewActivity.buildIntent(this,"","https://support.example/hc/articles/900000057046","coupon_terms_screen"))
        }

        binding.enterCouponCode.setOnClick { showRedeemDialog() }
    }

    private fun onCouponRedeemed(response: RedeemCouponResponse) {
        // Clears the stored invitation code after any successful redemption, whatever the coupon
        // type.
        SharedPreferenceMgr.instance.setBeInvitedReferCode(null)
        handleRedeemSuccess(response)
        getUserViewModel().getUserWalletInfo()
    }


    private fun resetWalletBalance() {
        val user = SharedPreferenceMgr.instance.user
        // With no stored user, both values stay null and saveUser receives null.
        val wallet = user?.wallet?.copy(couponNumber = 0)
        SharedPreferenceMgr.instance.saveUser(user?.copy(wallet = wallet))
    }

    private fun showRedeemDialog() {
        // Dismisses any earlier dialog so couponDialog always points at the one that gets error
        // messages.
        couponDialog?.dismiss()
        couponDialog = CouponRedeemDialog.create().apply {
            submitListener = { code -> rewardsViewModel.redeemPromoCode(code) }
            show(supportFragmentManager, "CouponDialogFragment")
        }
    }

    private fun handleRedeemSuccess(response: RedeemCouponResponse) {
        trackCouponRedeemed(response)
        couponDialog?.dismiss()
        ToastHelper.instance.show(R.string.message_coupon_added, "active")
        refreshCouponPage()
    }

    private fun refreshCouponPage() {
        // 回到 Valid tab
        binding.couponPager.currentItem = 0

        // 滚到顶部并触发刷新
        val position = binding.couponPager.currentItem
        // Looks up the fragment tagged "f0"; if it is missing or of another type, the tab is
        // switched but not refreshed.
        val fragment = supportFragmentManager.findFragmentByTag("f$position") as? NeuronCouponFragment
        fragment?.scrollToTopAndRefresh()
    }

    private fun trackCouponRedeemed(response: RedeemCouponResponse) {
        // Top-up cards send no events; referral-receiver coupons send friend_coupon_used after
        // coupon_added.
        if (response.type == "TOP_UP_CARD") return

        LeanplumMgr.instance.track("coupon_added", hashMapOf<String, Any?>().apply {
            put("promo_code", response.code)
        })
        if (response.type == "REFER_RECEIVER") {
            LeanplumMgr.instance.track("friend_coupon_used")
        }
    }
    private fun updateEmptyState(isEmpty: Boolean) {
        // For example, isEmpty true shows the empty view, hides the tabs and pager, and leaves the
        // pager as it was.
        binding.emptyCoupon.isGone = !isEmpty
        binding.tabLayout.isGone = isEmpty
        binding.couponPager.isGone = isEmpty
        if (!isEmpty) setupPager()
    }


}
