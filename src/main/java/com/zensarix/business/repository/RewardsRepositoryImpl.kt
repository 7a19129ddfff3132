/*
 * Runs coupon, promo-code, task-award and voucher operations by calling the API service from the
 * injected RetrofitManager on each call and turning each response into a Result through unwrap. No
 * state is kept between calls, so the caller tracks paging.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.Coupon
import com.zensarix.business.model.CouponInfo
import com.zensarix.business.model.Page
import com.zensarix.business.model.RedeemCouponResponse
import com.zensarix.business.model.TaskAwardRequest
import com.zensarix.business.model.UserVoucher
import com.zensarix.business.model.unwrap
import com.zensarix.business.network.request.RedeemCouponRequest
import javax.inject.Inject
import javax.inject.Singleton
import com.zensarix.business.network.RetrofitManager

@Singleton
class RewardsRepositoryImpl @Inject constructor(
    private val retrofitMgr: RetrofitManager
) : RewardsRepository {

    /**
     * The raw code is wrapped in a RedeemCouponRequest body as given; nothing here trims or checks
     * it first.
     */
    override suspend fun redeemPromoCode(code: String): Result<RedeemCouponResponse> =
        retrofitMgr.getApiService().redeemPromoCode(RedeemCouponRequest(code)).unwrap()

    /**
     * page, pageSize and status pass straight through as given, and the result is one Page of
     * Coupon.
     */
    override suspend fun getCoupons(
        page: Int,
        pageSize: Int,
        status: String
    ): Result<Page<Coupon>> =
        retrofitMgr.getApiService().getCoupons(page, pageSize, status).unwrap()

    override suspend fun queryCouponBySN(sn: String): Result<Coupon> =
        retrofitMgr.getApiService().queryCouponBySN(sn).unwrap()

    override suspend fun getCouponInfo(): Result<CouponInfo> =
        retrofitMgr.getApiService().getCouponInfo().unwrap()

    /** The task's name is wrapped in a request body, as TaskAwardRequest. */
    override suspend fun claimTaskAward(taskName: String): Result<Any> =
        retrofitMgr.getApiService().claimTaskAward(TaskAwardRequest(taskName)).unwrap()

    override suspend fun getUserVouchers(): Result<List<UserVoucher>> =
        retrofitMgr.getApiService().getUserVouchers().unwrap()

    /**
     * voucherId and shopId pass through unchanged, and the redeemed voucher comes back as a
     * UserVoucher.
     */
    override suspend fun redeemVoucher(voucherId: Long, shopId: String): Result<UserVoucher> =
        retrofitMgr.getApiService().redeemVoucher(voucherId, shopId).unwrap()
}
