/*
 * Forwards shop staff lookup and staff redeem QR code calls to the exploreCityApi5 service
 * obtained from RetrofitManager.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.StaffRedeemQRCodeRequest
import com.zensarix.business.network.RetrofitManager
import javax.inject.Inject

class ShopRedeemRepositoryImpl @Inject constructor(private val retrofitMgr:RetrofitManager) :ShopRedeemRepository{
    override suspend fun getShopStaff()= retrofitMgr.exploreCityApi5().getShopStaff()

    /**
     * The request passes through unchanged and unvalidated.
     */
    override suspend fun staffRedeemQRCode(request: StaffRedeemQRCodeRequest) = retrofitMgr.exploreCityApi5().staffRedeemQRCode(request)

}
