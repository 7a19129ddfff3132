/*
 * Fetches a user's discounts by passing the type straight to the shared network service. The
 * call's response is turned into a Result through unwrap.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.DiscountResponse
import com.zensarix.business.model.unwrap
import javax.inject.Inject
import javax.inject.Singleton
import com.zensarix.business.network.RetrofitManager

@Singleton
class DiscountRepositoryImpl @Inject constructor(
    private val retrofitMgr: RetrofitManager
) : DiscountRepository {

    override suspend fun loadUserDiscounts(type: String): Result<DiscountResponse> {
        return retrofitMgr.apiService.loadUserDiscounts(type).unwrap()
    }
}
