package com.zensarix.business.view.activity

/**
 * This is the intent extra key for the type of the next page, and it is private to this file.
 */
private const val PARAM_PAGE_TYPE = "nextPageType"

private const val PARAM_IS_DEPOSIT_REFUND = "isDepositRefund"
