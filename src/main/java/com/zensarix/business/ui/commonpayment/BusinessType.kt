/*
 * Business kinds for a common payment; PaymentDialog always sends PRODUCT_ORDER.
 */
package com.zensarix.business.ui.commonpayment

enum class BusinessType {
    TOP_UP,// 充值
    ORDER_PAY,
    PASS_BUY,
    TRIP_DEPOSIT,//旅行订金
    PRODUCT_ORDER

}
