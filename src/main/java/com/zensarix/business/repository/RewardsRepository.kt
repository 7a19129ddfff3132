package com.zensarix.business.repository

import com.zensarix.business.model.Coupon
import com.zensarix.business.model.CouponInfo
import com.zensarix.business.model.Page
import com.zensarix.business.model.RedeemCouponResponse
import com.zensarix.business.model.UserVoucher

/**
 * The calls that [RewardsRepositoryImpl] serves.
 */
interface RewardsRepository {
    suspend fun redeemPromoCode(code: String): Result<RedeemCouponResponse>

    suspend fun getCoupons(page: Int, pageSize: Int, status: String): Result<Page<Coupon>>

    suspend fun queryCouponBySN(sn: String): Result<Coupon>

    /** The user's coupons with the discounts of the user's organisation. */
    suspend fun getCouponInfo(): Result<CouponInfo>

    suspend fun claimTaskAward(taskName: String): Result<Any>

    /** The vouchers the user holds, whatever their state. */
    suspend fun getUserVouchers(): Result<List<UserVoucher>>

    /** Redeems the voucher [voucherId] at the shop whose code is [shopId]. */
    suspend fun redeemVoucher(voucherId: Long, shopId: String): Result<UserVoucher>
}
