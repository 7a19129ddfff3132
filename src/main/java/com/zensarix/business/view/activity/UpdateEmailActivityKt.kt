package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent

/**
 * This is the intent extra key for the type of the next page, and it is private to this file.
 */
private const val PARAM_PAGE_TYPE = "nextPageType"

private const val PARAM_IS_DEPOSIT_REFUND = "isDepositRefund"

/**
 * The older screens' way to ask for an email first: the type of the page to open next and whether
 * it is for a deposit refund ride along as extras.
 */
fun UpdateEmailActivity.Companion.getIntentToMe(context: Context, pageType: String, isDepositRefund: Boolean = false): Intent =
    Intent(context, UpdateEmailActivity::class.java)
        .putExtra(PARAM_PAGE_TYPE, pageType)
        .putExtra(PARAM_IS_DEPOSIT_REFUND, isDepositRefund)
