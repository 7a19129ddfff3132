package com.zensarix.business.repository

import com.zensarix.business.model.Response
import com.zensarix.business.model.StaffModel
import com.zensarix.business.model.StaffRedeemQRCodeRequest

/**
 * The calls that [ShopRedeemRepositoryImpl] serves: the signed-in user's shop staff entries and
 * the staff redeem of a scanned product-order code.
 */
interface ShopRedeemRepository {
    suspend fun getShopStaff(): Result<Response<List<StaffModel>>>

    suspend fun staffRedeemQRCode(request: StaffRedeemQRCodeRequest): Result<Response<Any>>
}
