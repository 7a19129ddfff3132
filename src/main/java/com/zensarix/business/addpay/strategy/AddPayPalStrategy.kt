/*
 * Adds PayPal through Braintree. addEWallet fetches platform data whose token starts a
 * BraintreeClient, and PayPalClient then runs a vault tokenisation. The returned nonce string and
 * its wallet metadata go to confirmEWalletAuthorize. The confirmResultData observer chooses
 * success or failure, and each outcome and the add click also record analytics.
 */
package com.zensarix.business.addpay.strategy

import androidx.appcompat.app.AppCompatActivity
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.PayPalVaultRequest
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.model.EWalletPlatform
import com.zensarix.business.network.request.toWalletMetadata

class AddPayPalStrategy(activity: AppCompatActivity) : BaseAddPayStrategy(activity, PayPlatform.PAYPAL) {

    init {
        addPaymentViewModel.eWalletPlatformData.observeState(activity) {
            // Empty platform data counts as a failure.
            onSuccess { data ->
                data?.also(::launchPayPal) ?: onFailed()
            }
            onError { onFailed(it.detailed) }
        }
        // 绑定确认结果的监听器
        addPaymentViewModel.confirmResultData.observeState(activity) {
            onSuccess { ret ->
                when (ret) {
                    true -> onPaymentSucceeded()
                    else -> onFailed()
                }
            }
            onError { onFailed(it.detailed) }
        }
    }

    private fun launchPayPal(platform: EWalletPlatform) {
        // platform.data.token is the authorisation for this client, and a fresh client is built
        // for each launch.
        val braintreeClient = BraintreeClient(activity, platform.data.token)
        // The listener is attached before tokenizePayPalAccount so that the flow's outcome has a
        // receiver.
        PayPalClient(activity, braintreeClient).also {
            it.setListener(object : PayPalListener {
                override fun onPayPalSuccess(paypalAccountNonce: PayPalAccountNonce) {
                    showLoading()
                    // The qualified `platform` is the PAYPAL enum, not the EWalletPlatform
                    // parameter, so "PAYPAL" is sent together with the nonce.
                    addPaymentViewModel.confirmEWalletAuthorize(this@AddPayPalStrategy.platform.name, paypalAccountNonce.string, paypalAccountNonce.toWalletMetadata())
                }

                override fun onPayPalFailure(error: Exception) {
                    // The exception's detail is not passed on, so onFailed runs without a message.
                    this@AddPayPalStrategy.onFailed()
                }
            })
        }.tokenizePayPalAccount(activity, PayPalVaultRequest())
    }

    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
        val params = listOf("payment_method" to "paypal")
        AnalyticsTracker2.trackEvent("Payment AddPaymentMethod Failed", params)
        LeanplumMgr.getInstance().track("add_paypal_failed")
    }

    override fun onPaymentSucceeded() {
        super.onPaymentSucceeded()
        val params = listOf("payment_method" to "paypal")
        AnalyticsTracker2.trackEvent("Payment AddPaymentMethod Succeeded", params)
        LeanplumMgr.getInstance().track("add_paypal_succeed")
    }

    override fun onAddClicked() {
        val params = listOf("payment_method" to "paypal")
        AnalyticsTracker2.trackEvent("Payment AddPaymentMethod Add Clicked", params)
        LeanplumMgr.getInstance().track("click_add_paypal")
        // Loading starts before the platform request, while the Google Pay click shows none until
        // its activity result arrives.
        showLoading()
        addPaymentViewModel.addEWallet(PayPlatform.PAYPAL)
    }
}
