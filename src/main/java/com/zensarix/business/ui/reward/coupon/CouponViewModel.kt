package com.zensarix.business.ui.reward.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import com.zensarix.business.model.CouponModel
import com.zensarix.business.model.CouponStatus
import com.zensarix.business.model.EmptyCouponModel
import com.zensarix.business.repository.RewardsRepository
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@HiltViewModel
class CouponViewModel @Inject constructor(
    private val rewardsRepository: RewardsRepository
) : ViewModel() {

    /**
     * initialLoadSize equals pageSize because page keys count whole pages of loadSize, so key 3
     * means items 21–30. Each call builds a new Pager with its own cache.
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
        }.cachedIn(viewModelScope)
}
