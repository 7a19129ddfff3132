package com.zensarix.business.repository

import com.zensarix.business.model.Coupon
import com.zensarix.business.model.Page
import com.zensarix.business.model.RedeemCouponResponse

/**
 * The calls that [RewardsRepositoryImpl] serves.
 */
interface RewardsRepository {
    suspend fun redeemPromoCode(code: String): Result<RedeemCouponResponse>

    suspend fun getCoupons(page: Int, pageSize: Int, status: String): Result<Page<Coupon>>

    suspend fun queryCouponBySN(sn: String): Result<Coupon>
}
