package com.zensarix.business.ui.reward

import com.zensarix.business.model.Coupon
import com.zensarix.business.model.CouponStatus
import com.zensarix.business.model.RedeemCouponResponse
import com.zensarix.business.repository.RewardsRepository
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class RewardsViewModel @Inject constructor(
    private val repository: RewardsRepository
) : NeuronViewModel() {

    val redeemRecordLiveData = NeuronSingleLiveData<RedeemCouponResponse>()
    val noneCouponLiveData = NeuronSingleLiveData<Boolean>()
    val couponLiveData = NeuronSingleLiveData<Coupon>()

    fun loadUserCoupons() {
        launchWithLoading {
            // A single-item page is enough to tell whether the user has any coupon
            repository.getCoupons(1, 1, CouponStatus.VALID.name)
                .onSuccess {
                    // Sends true when the one-item page comes back empty.
                    noneCouponLiveData.update(it.content.isEmpty())
                }.onFailure {
                    emitError(it)
                }
        }
    }

    fun queryCouponBySN(sn: String) {
        launchWithLoading {
            repository.queryCouponBySN(sn)
                .onSuccess {
                    couponLiveData.update(it)
                }.onFailure {
                    emitError(it)
                }
        }
    }

    fun redeemPromoCode(code: String) {
        launchWithLoading {
            repository.redeemPromoCode(code)
                .onSuccess {
                    redeemRecordLiveData.update(it)
                    // The flag is true only when the last check found no coupons, so a redeem
                    // rechecks and lets it flip to false. When it is false or was never loaded,
                    // nothing is reloaded.
                    if (noneCouponLiveData.value == true) {
                        loadUserCoupons()
                    }
                }.onFailure {
                    emitError(it)
                }
        }
    }
}
