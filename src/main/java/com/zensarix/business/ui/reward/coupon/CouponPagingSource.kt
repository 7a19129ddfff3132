/*
 * Loads coupons for Paging using 1-based page numbers as keys, filtered by the given status. Pages
 * are loaded only forward, since prevKey is always null.
 */
package com.zensarix.business.ui.reward.coupon

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zensarix.business.model.CouponModel
import com.zensarix.business.model.CouponStatus
import com.zensarix.business.repository.RewardsRepository

class CouponPagingSource(
    private val rewardsRepository: RewardsRepository,
    private val status: CouponStatus?
): PagingSource<Int, CouponModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CouponModel> {
        // The first load has no key and starts at page 1.
        val page = params.key ?: 1
        // A null status is sent as the result of orEmpty.
        return rewardsRepository.getCoupons(page, params.loadSize, status?.name.orEmpty()).fold(
            onSuccess = {
                LoadResult.Page(
                    data = it.content,
                    prevKey = null,
                    nextKey = if (it.last) null else page + 1
                )
            },
            onFailure = {
                LoadResult.Error(it)
            }
        )
    }

    override fun getRefreshKey(state: PagingState<Int, CouponModel>): Int? = state.anchorPosition?.let { anchorPosition ->
        val anchorPage = state.closestPageToPosition(anchorPosition)
        // Because prevKey is always null, this resolves through nextKey. For example, an anchor
        // page with nextKey 4 refreshes at page 3. The last page has a null nextKey, which gives
        // null, and Paging then refreshes from page 1.
        anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
    }

    companion object
}
