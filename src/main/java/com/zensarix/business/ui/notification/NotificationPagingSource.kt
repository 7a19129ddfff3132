/*
 * Loads notifications page by page from the user repository for the paging library, with the page
 * number as the key and repository failures returned as error results.
 */
package com.zensarix.business.ui.notification

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zensarix.business.model.Notification
import com.zensarix.business.repository.UserRepository

class NotificationPagingSource (private val userRepository: UserRepository) : PagingSource<Int, Notification>() {


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Notification> {
        // Pages are numbered from 1, and a null key means the first load.
        val page = params.key ?: 1
        val result = userRepository.loadNotifications(page, params.loadSize)

        result.exceptionOrNull()?.let {
            return LoadResult.Error(it)
        }

        // Paging runs forward only: there is no previous key, and the next key is page + 1 until a
        // page is marked last. For example, page 3 not marked last gives 4, while a last page
        // gives null, which stops loading.
        return result.getOrNull().let { pagedData ->

            pagedData!!
            val data = pagedData.content


            val prevKey = null
            val nextKey = if (pagedData.last) null else page + 1

            return LoadResult.Page(
                data = data,
                prevKey = prevKey,
                nextKey = nextKey
            )
        }
    }


    /**
     * With no refresh key, every refresh reloads from page 1 rather than around the visible
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, Notification>) = null
}
