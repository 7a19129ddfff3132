package com.zensarix.business.ui.commonpayment

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalVaultRequest
import com.hhyu.neuron.R
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.model.EWalletPlatform
import com.zensarix.business.network.request.toWalletMetadata
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.viewmodels.AddPaymentViewModel
import com.zensarix.business.viewmodels.NeuronSingleLiveData

/**
 * Links a pay platform (PayPal) from the common payment screen before the screen pays with it.
 * The authorisation runs through Braintree's browser switch; the confirmed link reaches the screen
 * through AddPaymentViewModel.confirmResultData, which goes on to the payment. Unlike the add
 * strategies, it never finishes the screen: a failed link shows its error and the screen stays open.
 */
class PayPlatformHelper(private val activity: AppCompatActivity) {

    /** The screen's own instance, so the screen sees the confirmation too. */
    private val addPaymentViewModel by lazy { ViewModelProvider(activity).get(AddPaymentViewModel::class.java) }

    private val loading = NeuronSingleLiveData<Boolean>()

    private var payPlatform: PayPlatform? = null

    /** Set while PayPal's page is open, until the return to the screen has been handled. */
    private var payPalClient: PayPalClient? = null

    private var observing = false

    fun setPayPlatform(platform: PayPlatform) {
        payPlatform = platform
    }

    fun showLoadingLiveData(): LiveData<Boolean>? = loading

    /** PayPal opens its own page through the browser switch, so there is no intent for the screen to launch. */
    fun launchIntentLiveData(): LiveData<Intent>? = null

    fun isAwaitingResult(): Boolean = payPalClient != null

    /** Asks the server to authorise the platform; its answer opens PayPal's page. */
    fun addPayPlatform() {
        val platform = payPlatform ?: return
        if (!observing) {
            observing = true
            addPaymentViewModel.eWalletPlatformData.observeState(activity) {
                onSuccess { data -> data?.also(::authorize) ?: onFailed() }
                onError { onFailed(it.detailed) }
            }
            addPaymentViewModel.confirmResultData.observeState(activity) {
                onSuccess { linked -> if (linked != true) onFailed() }
                onError { onFailed(it.detailed) }
            }
        }
        loading.emit(true)
        addPaymentViewModel.addEWallet(platform)
    }

    private fun authorize(platform: EWalletPlatform) {
        val client = PayPalClient(BraintreeClient(activity, platform.data.token))
        payPalClient = client
        client.requestBillingAgreement(activity, PayPalVaultRequest()) { error ->
            activity.runOnUiThread { if (error != null) onFailed() else loading.emit(false) }
        }
    }

    /** The return from PayPal's page, read from [data]; its account is then confirmed with the server. */
    fun handleResult(resultCode: Int?, data: Intent?) {
        val client = payPalClient ?: return
        val result = client.parseBrowserSwitchResult(activity, data) ?: return
        client.clearActiveBrowserSwitchRequests(activity)
        payPalClient = null
        client.onBrowserSwitchResult(result) { nonce, _ ->
            activity.runOnUiThread {
                if (nonce == null) {
                    onFailed()
                } else {
                    loading.emit(true)
                    addPaymentViewModel.confirmEWalletAuthorize(payPlatform!!.name, nonce.string, nonce.toWalletMetadata())
                }
            }
        }
    }

    private fun onFailed(message: String? = null) {
        payPalClient = null
        loading.emit(false)
        ToastHelper.showError(message ?: activity.getString(R.string.format_ewallet_authorize_failed, payPlatform?.displayName))
    }
}
