package com.zensarix.business.view.activity

/**
 * File-private extra keys; PaymentSuccessActivity.kt has its own PARAM_AMOUNT.
 */
private const val PARAM_AMOUNT = "amount"
private const val PARAM_ORDER_ID = "orderId"
private const val PARAM_TYPE = "type"
