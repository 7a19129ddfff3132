/*
 * Adds Google Pay as a payment method. A click records analytics and asks Google Pay for payment
 * data on an estimated amount taken from AppSettings2.instance.rate. AutoResolveHelper shows the
 * sheet under request code 400, and the host activity must pass its result to onActivityResult.
 * That method pulls PaymentData out of the intent and hands it to saveGooglePayToken. The
 * setupPaymentData observer, registered in the constructor, then chooses onPaymentSucceeded or
 * onFailed, and each of these adds tracking after the base behaviour.
 */
package com.zensarix.business.addpay.strategy

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.model.SetupPaymentResponse
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.GooglePayHelper
import java.util.Locale

class AddGooglePayStrategy(activity: AppCompatActivity) : BaseAddPayStrategy(activity, PayPlatform.GOOGLEPAY) {

    init {
        addPaymentViewModel.setupPaymentData.observeState(activity) {
            onSuccess { onSetupResponse(it) }
            onError { onFailed(it.detailed) }
        }
    }

    private fun onSetupResponse(result: SetupPaymentResponse?) {
        // A null response and a false isSucceeded both fall to onFailed, because only true matches
        // the first branch.
        when (result?.isSucceeded) {
            true -> onPaymentSucceeded()
            else -> onFailed()
        }
    }

    /**
     * 向 Google Pay 发起支付请求
     */
    private fun requestGooglePayment() {
        // 使用预估支付金额进行支付
        val estimateAmount = AppSettings2.instance.rate
        // Locale.ENGLISH fixes the dot as the decimal separator with two decimals, so a rate of
        // 12.5 becomes "12.50" whatever the device locale is.
        val formattedAmount = String.format(Locale.ENGLISH, "%.2f", estimateAmount)
        // The returned task goes to AutoResolveHelper, which delivers its outcome to the activity
        // with request code 400, the same code that onActivityResult checks.
        GooglePayHelper.createPaymentsClient(activity).loadPaymentData(
            GooglePayHelper.createPaymentDataRequest(formattedAmount, "ESTIMATED")
        ).also { AutoResolveHelper.resolveTask(it, activity, 400) }
    }

    override fun onActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?) {
        when (requestCode) {
            400 -> {
                // Loading is shown before the result code is looked at, so the cancel and
                // null-data branches must hide it themselves.
                showLoading()
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        if (data == null) {
                            hideLoading()
                        } else {
                            // getFromIntent gives null when the intent holds no payment data, and
                            // that case is reported as a failure.
                            PaymentData.getFromIntent(data)
                                ?.also { addPaymentViewModel.saveGooglePayToken(it) }
                                ?: onFailed()
                        }
                    }
                    else -> hideLoading()
                }
            }
        }
    }

    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
        val params = listOf("payment_method" to "googlepay")
        AnalyticsTracker2.trackEvent("Payment AddPaymentMethod Failed", params)
        LeanplumMgr.getInstance().track("add_google_pay_card_failed")
    }

    override fun onPaymentSucceeded() {
        super.onPaymentSucceeded()
        val params = listOf("payment_method" to "googlepay")
        AnalyticsTracker2.trackEvent("Payment AddPaymentMethod Succeeded", params)
        LeanplumMgr.getInstance().track("add_google_pay_card_succeed")
    }

    override fun onAddClicked() {
        val params = listOf("payment_method" to "googlepay")
        AnalyticsTracker2.trackEvent("Payment AddPaymentMethod Add Clicked", params)
        LeanplumMgr.getInstance().track("click_add_google_pay_card")
        requestGooglePayment()
    }
}
