package com.zensarix.business.util

/**
 * Web pages of the explore-city shops, products, product orders and vouchers, on the web host
 * that DeviceInfo names. WebViewActivity opens them.
 */
object ParamUtils {

    /** The product order page; [pay] opens it on its payment step. */
    fun getOrderUrl(orderId: Long, pay: Boolean = false): String =
        "https://${DeviceInfo.webHost()}/product-orders/$orderId" + if (pay) "?pay=true" else ""

    fun buildProductUrl(productId: Long): String = "https://${DeviceInfo.webHost()}/products/$productId"

    fun shopUrl(shopId: String?): String = "https://${DeviceInfo.webHost()}/shops/${shopId.orEmpty()}"

    /** The page of a used voucher. */
    fun toParam(voucherId: Long?): String = "https://${DeviceInfo.webHost()}/vouchers/${voucherId ?: ""}"
}
