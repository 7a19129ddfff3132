package com.zensarix.business.network

import com.zensarix.business.model.Response
import com.zensarix.business.model.StaffModel
import com.zensarix.business.model.StaffRedeemQRCodeRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The shop staff service on RetrofitManager (getShopStaffApi): the user's staff entries and the
 * staff redeem of a product-order QR code.
 */
interface ShopStaffApi {
    @GET("/api/social/shops/staff")
    suspend fun getShopStaff(): Result<Response<List<StaffModel>>>

    @POST("/api/social/shops/staff/redeem")
    suspend fun staffRedeemQRCode(@Body request: StaffRedeemQRCodeRequest): Result<Response<Any>>
}
