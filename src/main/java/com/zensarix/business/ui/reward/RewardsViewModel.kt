/*
 * Serves the rewards screen's coupon and voucher data by running each repository call inside
 * launchWithLoading and publishing a success to a LiveData. Most failures go to emitError, but a
 * failed voucher redeem is converted with toApiError and sent to its own stream. The public fields
 * hold the coupon check, the serial-number lookup and the promo-code result. Used coupons,
 * vouchers and redeem outcomes sit in private fields and are read through accessor functions. The
 * Job from the last redeem is kept so that reset can cancel it.
 */
package com.zensarix.business.ui.reward

import com.zensarix.business.model.Coupon
import com.zensarix.business.model.CouponStatus
import androidx.lifecycle.LiveData
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.RedeemCouponResponse
import com.zensarix.business.model.UserVoucher
import com.zensarix.business.model.toApiError
import com.zensarix.business.viewmodels.NeuronLiveData
import kotlinx.coroutines.Job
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
                    // True when the single-item page of VALID coupons comes back empty.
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
                    // The value is nullable and stays null until loadUserCoupons has answered, so
                    // the comparison is with true. The check is reloaded only when it last found
                    // no coupons; a user who already had one keeps false.
                    if (noneCouponLiveData.value == true) {
                        loadUserCoupons()
                    }
                }.onFailure {
                    emitError(it)
                }
        }
    }

    private val usedCoupons = NeuronLiveData<List<Coupon>>()
    private val userVouchers = NeuronLiveData<List<UserVoucher>>()
    private val redeemedVoucher = NeuronSingleLiveData<UserVoucher?>()
    private val voucherRedeemError = NeuronSingleLiveData<ApiError>()
    private var redeemJob: Job? = null

    /** The used coupons of the reward history; see [loadCoupons]. */
    fun coupons(): LiveData<List<Coupon>> = usedCoupons

    /** The user's vouchers; see [loadVouchers]. */
    fun vouchers(): LiveData<List<UserVoucher>> = userVouchers

    /** The voucher a [redeem] call has redeemed. */
    fun redeemSuccess(): LiveData<UserVoucher?> = redeemedVoucher

    /** Why a [redeem] call failed. */
    fun redeemError(): LiveData<ApiError> = voucherRedeemError

    fun loadCoupons() {
        launchWithLoading {
            // Only the first page is requested, so at most 50 used coupons are shown and any
            // beyond that are never fetched.
            repository.getCoupons(1, 50, CouponStatus.USED.name)
                .onSuccess { usedCoupons.update(it.content) }
                .onFailure { emitError(it) }
        }
    }

    fun loadVouchers() {
        launchWithLoading {
            repository.getUserVouchers()
                .onSuccess { userVouchers.update(it) }
                .onFailure { emitError(it) }
        }
    }

    fun redeem(voucherId: Long, shopId: String) {
        // A later redeem overwrites this reference, so reset cancels only the most recent call.
        redeemJob = launchWithLoading {
            repository.redeemVoucher(voucherId, shopId)
                .onSuccess { redeemedVoucher.update(it) }
                .onFailure { voucherRedeemError.update(it.toApiError()) }
        }
    }

    /** Drops a redeem still on its way, so no second outcome arrives after one was handled. */
    fun reset() {
        redeemJob?.cancel()
        // Clearing the reference stops a second reset from cancelling a Job that has already been
        // dropped.
        redeemJob = null
    }
}
