package com.zensarix.business.addpay.strategy

import android.content.Intent
import androidx.lifecycle.LiveData

/**
 * What a screen sees of an add-payment strategy: its loading state, the intents it asks the screen
 * to launch, and the ways its outcome and failures come back to it.
 */
interface PaymentErrorHandler {

    val loading: LiveData<Boolean>

    val result: LiveData<Intent>

    fun onActivityResult(requestCode: Int?, resultCode: Int?, intent: Intent?)

    fun onError(message: String? = null)

    fun onCancel()

    /** The user asked to add this platform; a strategy that starts elsewhere does nothing here. */
    fun onAddClicked() {}

    fun onFailed(errorMsg: String? = null) = onError(errorMsg)

    fun showFailure(message: String?) = onError(message)

    fun onPaymentError() = onError()
}
