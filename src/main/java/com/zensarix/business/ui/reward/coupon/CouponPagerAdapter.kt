package com.zensarix.business.ui.reward.coupon

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zensarix.business.model.CouponStatus

/**
 * The coupon tabs of RewardsActivity: valid, used and expired coupons, one NeuronCouponFragment
 * each, in the order of the tab labels.
 */
class CouponPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val statuses = listOf(CouponStatus.VALID, CouponStatus.USED, CouponStatus.EXPIRED)

    override fun getItemCount(): Int = statuses.size

    override fun createFragment(position: Int): Fragment = NeuronCouponFragment.newInstance(statuses[position])
}
