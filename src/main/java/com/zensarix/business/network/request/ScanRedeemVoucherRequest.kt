package com.zensarix.business.network.request

/**
 * 扫码核销门票上的二维码
 */
data class ScanRedeemVoucherRequest(
    val shopId:String?
)
