/*
 * Starts adding a Rapyd e-wallet by asking the view model for an authorization. When the answer
 * carries both a redirect URL and a payment intent id, it keeps the id and emits an
 * authorize-screen intent for the host to launch. When that screen returns, the kept id is passed
 * to submitClientSecret.
 */
package com.zensarix.business.addpay.strategy

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.view.activity.EWalletAuthorizeActivity

class AddRapydStrategy(activity: AppCompatActivity) : BaseAddStripStrategy(activity, PayPlatform.RAPYD) {

    private var paymentIntentId: String? = null

    /**
     * resultCode and intent are not read: any return from the authorize screen submits the id kept
     * from the last usable answer, or null if none arrived.
     */
    override fun onActivityResult(requestCode: Int?, resultCode: Int?, intent: Intent?) {
        showLoading()
        submitClientSecret(paymentIntentId)
    }

    override fun onAddClicked() {
        LeanplumMgr.instance.track("click_add_rapyd")
        showLoading()
        addPaymentViewModel.addRapyd()
    }

    init {
        addPaymentViewModel.addRapydData.observeState(activity) {
            onSuccess { result ->
                if (result != null && !result.redirectUrl.isNullOrEmpty() && !result.paymentIntentId.isNullOrEmpty()) {
                    paymentIntentId = result.paymentIntentId
                    startAuthorizeActivity(activity, result.redirectUrl)
                } else {
                    this@AddRapydStrategy.onError()
                }
            }

            onError {
                this@AddRapydStrategy.onError(it.detailed)
            }
        }
    }

    private fun startAuthorizeActivity(activity: AppCompatActivity, url: String) {
        val intent = EWalletAuthorizeActivity.newIntent(activity, PayPlatform.RAPYD.name, url)
        // The intent is not started here; it is emitted through resultLiveData for whoever
        // observes result to launch.
        resultLiveData.emit(intent)
    }
}
