package com.zensarix.business.repository

import com.zensarix.business.model.DiscountResponse

/**
 * The calls that [DiscountRepositoryImpl] serves.
 */
interface DiscountRepository {
    suspend fun loadUserDiscounts(type: String): Result<DiscountResponse>
}
