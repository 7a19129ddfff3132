package com.zensarix.business.ui.trip.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zensarix.business.model.HistoryOrder
import com.zensarix.business.repository.TripRepository

class HistoryOrderPagingSource(private val tripRepository: TripRepository) : PagingSource<Int, HistoryOrder>() {

    /**
     * Pages are numbered from 1 and only load forward: prevKey is always null.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HistoryOrder> {
        // Start refresh at page 1 if undefined.
        val pageNumber = params.key ?: 1
        val response = tripRepository.getHistoryOrders(pageNumber, params.loadSize)
        val it = response.exceptionOrNull()
        return if (it == null) {
            val page = response.getOrThrow()
            // The server's last flag ends paging; otherwise the next request asks for pageNumber +
            // 1.
            val nextKey = if (page.last) null else pageNumber + 1
            LoadResult.Page(
                data = page.content,
                prevKey = null,
                nextKey = nextKey
            )
        } else {
            // Repository failures become a load error instead of being thrown.
            LoadResult.Error(it)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, HistoryOrder>): Int? {
        // Try to find the page key of the closest page to anchorPosition, from
        // either the prevKey or the nextKey, but you need to handle nullability
        // here:
        //  * prevKey == null -> anchorPage is the first page.
        //  * nextKey == null -> anchorPage is the last page.
        //  * both prevKey and nextKey null -> anchorPage is the initial page, so
        //    just return null.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.let {
                // prevKey is always null here, so this gives nextKey - 1. For example, nextKey 4
                // refreshes page 3. A single last page returns null, so refresh restarts at page
                // 1.
                it.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    companion object
}
