/*
 * Forwards shop staff lookup and staff redeem QR code calls to the shopStaffApi service
 * obtained from RetrofitManager.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.StaffRedeemQRCodeRequest
import com.zensarix.business.network.RetrofitManager
import javax.inject.Inject

class ShopRedeemRepositoryImpl @Inject constructor(private val retrofitMgr:RetrofitManager) :ShopRedeemRepository{
    override suspend fun getShopStaff()= retrofitMgr.shopStaffApi.getShopStaff()

    /**
     * The request passes through unchanged and unvalidated.
     */
    override suspend fun staffRedeemQRCode(request: StaffRedeemQRCodeRequest) = retrofitMgr.shopStaffApi.staffRedeemQRCode(request)

}
