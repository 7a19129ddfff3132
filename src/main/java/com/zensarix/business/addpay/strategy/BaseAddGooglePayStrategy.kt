/*
 * Turns a card's setup intent status into the next UI step and, while the status is still CREATED,
 * fetches it again on a timer. A subclass starts the cycle by calling submitSecret, which stores
 * the secret and asks the view model to retrieve the setup intent. The observer registered in init
 * feeds each result back into addCardResult along with the stored secret. A CREATED status
 * schedules another submitSecret after a delay. Control therefore loops through submitSecret, the
 * view model, the observer, addCardResult and scheduleRetry until a final status arrives or the
 * retry budget runs out.
 */
package com.zensarix.business.addpay.strategy

import android.os.Handler
import android.os.Looper
import com.hhyu.neuron.R
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.view.activity.BaseActivity
import com.zensarix.business.view.component.HomeDialogManager

/**
 * Adds a card through Google Pay and polls the setup intent status
 * until it is resolved, giving up after a fixed number of retries.
 */
abstract class BaseAddGooglePayStrategy(
    activity: BaseActivity,
    platform: PayPlatform,
) : BaseAddPayStrategy(activity, platform) {

    companion object {
        /**
         * Retry budget: the first CREATED result and three retries can all come back CREATED; the
         * fourth such result goes to onFailed, because retryCount has reached 3.
         */
        private const val MAX_RETRIES: Int = 3
        /**
         * Delay before each repeated fetch, so three retries add about nine seconds before failure
         * is reported.
         */
        private const val RETRY_INTERVAL_MILLIS: Long = 3000
    }

    /**
     * Counts the delayed fetches that have run; only the posted callback raises it, and it goes
     * back to zero once an attempt ends, so each new attempt gets the full retry budget.
     */
    private var retryCount = 0
    /**
     * Last secret given to submitSecret, kept so the observer can pass it back into addCardResult
     * for the next retry.
     */
    private var clientSecret: String? = null

    init {
        // Registered once at construction so that every retrieveSetupIntent result comes back
        // through addCardResult.
        addPaymentViewModel.setupIntentState.observeState(activity) {
            // A null setup intent gives a null status, which falls to the else branch with a null
            // message.
            onSuccess { setupIntent ->
                addCardResult(setupIntent?.status, clientSecret = clientSecret)
            }
            onError {
                retryCount = 0
                showFailure(it.detailed)
            }
        }
    }

    /**
     * The message argument is shown only for unrecognised statuses, and clientSecret is used only
     * by the CREATED branch.
     */
    fun addCardResult(
        status: String?,
        message: String? = null,
        clientSecret: String? = null,
    ) {
        // Every branch except CREATED and SUCCEED hides loading first; CREATED keeps it showing
        // while polling, and SUCCEED leaves it to notifySuccess.
        if (status != "CREATED") {
            retryCount = 0
        }
        when (status) {
            "CREATED" -> scheduleRetry(clientSecret)
            "BLOCKED" -> {
                hideLoading()
                HomeDialogManager.showCardBindBlockedDialog(activity)
            }

            "DUPLICATED_DECLINED" -> {
                hideLoading()
                HomeDialogManager.showDuplicateCardDialog(activity)
            }

            "DECLINED" -> {
                hideLoading()
                showFailure(activity.getString(R.string.card_declined))
            }

            "PREPAID_DECLINED" -> {
                hideLoading()
                HomeDialogManager.showPrepaidDialog(activity)
            }

            "SUCCEED" -> {
                onPaymentSucceeded()
            }

            else -> {
                hideLoading()
                showFailure(message)
            }
        }
    }

    private fun scheduleRetry(clientSecret: String?) {
        if (retryCount >= MAX_RETRIES) {
            // Too many status checks; give up.
            retryCount = 0
            onFailed()
        } else {
            // Posts on the calling thread's looper, so the delayed callback runs on the same
            // thread that received the status.
            val handler = Handler(Looper.myLooper()!!)
            handler.postDelayed(
                {
                    submitSecret(clientSecret)
                    // Raised only when the delayed callback actually runs, after the new fetch has
                    // been requested.
                    retryCount++
                },
                RETRY_INTERVAL_MILLIS,
            )
        }
    }

    protected fun submitSecret(secret: String?) {
        // A null or empty secret fails at once, without asking the view model for anything.
        if (secret.isNullOrEmpty()) {
            onFailed()
        } else {
            this.clientSecret = secret
            addPaymentViewModel.retrieveSetupIntent(secret)
        }
    }
}
