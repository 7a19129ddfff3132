/*
 * Handles the end of a card-binding flow. Purchase-intent results observed from the view model go
 * to addCardResult. While the status is "CREATED", it asks the server again every 3 seconds, for
 * at most three rechecks, and then reports an error. Any other status ends the flow with success,
 * a specific dialog or a failure message. retryCount is the only shared state, and it is cleared
 * whenever the flow ends.
 */
package com.zensarix.business.addpay.strategy

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.hhyu.neuron.R
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.view.component.HomeDialogManager

abstract class BaseAddStripStrategy(activity: AppCompatActivity, platform: PayPlatform) : BaseAddPayStrategy(activity, platform) {
    /**
     * Number of delayed status rechecks already sent for the current intent; scheduleRetry
     * compares it against 3.
     */
    private var retryCount = 0

    init {
        // Successful results go into addCardResult with the intent's status and id; an error
        // clears the counter and shows the detailed failure text.
        addPaymentViewModel.purchaseIntentData.observeState(activity) {
            onSuccess { intent -> addCardResult(intent?.status, paymentId = intent?.paymentIntentId) }
            onError {
                retryCount = 0
                showFailure(it.detailed)
            }
        }
    }

    fun addCardResult(status: String?, message: String? = null, paymentId: String? = null) {
        // Only "CREATED" keeps polling, so any other status, including null, restarts the counter
        // for the next attempt.
        if (status != "CREATED") {
            retryCount = 0
        }
        when (status) {
            "CREATED" -> {
                scheduleRetry(paymentId)
            }
            "SUCCEED" -> {
                onPaymentSucceeded()
            }
            else -> {
                // Every status other than CREATED or SUCCEED is terminal, so loading is hidden
                // first; an unknown or null status shows the passed message.
                hideLoading()
                when (status) {
                    "PREPAID_DECLINED" -> {
                        HomeDialogManager.showPrepaidDialog(activity)
                    }
                    "DUPLICATED_DECLINED" -> {
                        HomeDialogManager.showDuplicateCardDialog(activity)
                    }
                    "DECLINED" -> {
                        showFailure(activity.getString(R.string.msg_card_bind_count_exceeded))
                    }
                    "BLOCKED" -> {
                        HomeDialogManager.showCardBindBlockedDialog(activity)
                    }
                    else -> {
                        showFailure(message)
                    }
                }
            }
        }
    }

    private fun scheduleRetry(paymentId: String?) {
        // Example: CREATED arriving with counts 0, 1 and 2 schedules a recheck each time, leaving
        // the count at 1, 2 and 3; a fourth CREATED sees 3 and reports an error instead.
        if (retryCount >= 3) {
            retryCount = 0
            onPaymentError()
        } else {
            // The intent is still being created: ask for it again after a delay
            Handler(Looper.myLooper()!!).postDelayed(
                {
                    submitClientSecret(paymentId)
                    // The count rises inside the delayed block, so it counts rechecks actually
                    // sent, not ones still waiting.
                    retryCount++
                },
                3000,
            )
        }
    }

    protected fun submitClientSecret(paymentId: String?) {
        // A missing id cannot be rechecked, so it is treated as a payment error.
        if (paymentId.isNullOrEmpty()) {
            onPaymentError()
        } else {
            addPaymentViewModel.checkServerPurchaseIntentStatus(paymentId)
        }
    }
}
