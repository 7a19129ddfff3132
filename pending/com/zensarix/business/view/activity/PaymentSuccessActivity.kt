package com.zensarix.business.view.activity

/**
 * Intent extra keys, private to this file.
 */
private const val PARAM_ALIPAYID = "alipayId"
private const val PARAM_ORDER = "order"
private const val PARAM_AMOUNT = "amount"
private const val PARAM_HISTORY_ORDER = "historyOrder"
