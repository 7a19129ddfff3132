package com.zensarix.business.ui.reward.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import com.zensarix.business.model.CouponInfo
import com.zensarix.business.model.CouponModel
import com.zensarix.business.model.CouponStatus
import com.zensarix.business.model.EmptyCouponModel
import com.zensarix.business.model.NeuronExceptionResponse
import com.zensarix.business.model.NeuronResponse
import com.zensarix.business.model.NeuronSuccessResponse
import com.zensarix.business.model.RedeemCodeResult
import com.zensarix.business.repository.RewardsRepository
import com.zensarix.business.viewmodels.StateLiveData
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class CouponViewModel @Inject constructor(
    private val rewardsRepository: RewardsRepository
) : ViewModel() {

    /**
     * initialLoadSize equals pageSize because page keys count whole pages of loadSize, so key 3
     * means items 21–30. Each call builds a new Pager, not cached in the view model: its loads end
     * with the collecting view, and a recreated view (as after each resume of the rewards screen)
     * loads afresh.
     */
    fun getCouponFlow(status: CouponStatus?): Flow<PagingData<CouponModel>> =
        Pager(
            config = PagingConfig(
                pageSize = 10,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                CouponPagingSource(rewardsRepository, status)
            }
        ).flow.map { pagingData ->
            // An empty list gets a single placeholder item
            pagingData.insertSeparators { before: CouponModel?, after: CouponModel? ->
                if (before == null && after == null) {
                    // Both neighbours are null only in a list with no items, so an empty result
                    // shows exactly one placeholder.
                    EmptyCouponModel
                } else {
                    null
                }
            }
        }

    private val taskReward = StateLiveData<Any>()

    /** The answer to the last [claimTaskReward]. */
    fun taskRewardState(): StateLiveData<Any> = taskReward

    /** Claims the reward of a finished task, such as TaskReward.PRE_RIDE_VIDEO. */
    fun claimTaskReward(taskName: String) {
        viewModelScope.launch {
            val response: NeuronResponse<Any> = rewardsRepository.claimTaskAward(taskName).fold(
                { NeuronSuccessResponse(it) },
                { NeuronExceptionResponse(it) }
            )
            taskReward.postValue(response)
        }
    }

    private val couponInfo = StateLiveData<CouponInfo>()
    private val redeemResult = StateLiveData<RedeemCodeResult>()

    /** The answer to the last [loadCoupons]. */
    fun couponState(): StateLiveData<CouponInfo> = couponInfo

    /** The answer to the last [redeemCode]. */
    fun redeemState(): StateLiveData<RedeemCodeResult> = redeemResult

    /** Loads the user's coupons with the discounts of the user's organisation. */
    fun loadCoupons() {
        viewModelScope.launch {
            val response: NeuronResponse<CouponInfo> = rewardsRepository.getCouponInfo().fold(
                { NeuronSuccessResponse(it) },
                { NeuronExceptionResponse(it) }
            )
            couponInfo.postValue(response)
        }
    }

    /** Redeems a promo code; the answer carries the code, its type and the coupon it gave. */
    fun redeemCode(code: String) {
        viewModelScope.launch {
            val response: NeuronResponse<RedeemCodeResult> = rewardsRepository.redeemPromoCode(code).fold(
                { NeuronSuccessResponse(RedeemCodeResult(it.code, it.type, it.coupon)) },
                { NeuronExceptionResponse(it) }
            )
            redeemResult.postValue(response)
        }
    }
}
