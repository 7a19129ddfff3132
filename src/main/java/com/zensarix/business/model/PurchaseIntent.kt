/*
 * Classifies a nullable payment status string as pending or successful, ignoring letter case.
 */
package com.zensarix.business.model

import com.zensarix.business.viewmodels.PayStatus
import java.util.Locale

data class PurchaseIntent(val status: String?, val paymentIntentId: String?) {
    companion object {
        val SUCCESS_STATUS =
            listOf(PayStatus.SUCCEED, PayStatus.SUCCEEDED, PayStatus.REQUIRES_CAPTURE)
    }

    fun isPending(): Boolean {
        return "CREATED".equals(this.status, ignoreCase = true)
    }

    fun isSuccess(): Boolean {
        // Uppercases the status with Locale.ROOT before matching constant names, so a null status
        // never matches.
        return SUCCESS_STATUS.map { it.name }.contains(this.status?.uppercase(Locale.ROOT))
    }
}
