/*
 * Adds LINE Pay through two view-model requests. addEWallet fetches platform data, which is opened
 * as an app link or, when no app can take the link, as a web page. The return link carries a
 * transactionId that confirmEWalletAuthorize checks. confirmResultData then chooses success or
 * failure.
 */
package com.zensarix.business.addpay.strategy

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.hhyu.neuron.R
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.model.EWalletPlatform
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.view.activity.EWalletAuthorizeActivity

class AddLinePayStrategy(
    activity: AppCompatActivity,
) : BaseAddPayStrategy(activity, PayPlatform.LINEPAY) {

    init {
        addPaymentViewModel.eWalletPlatformData.observeState(activity) {
            // Empty platform data counts as a failure.
            onSuccess { data ->
                data?.also(::launchLinePay) ?: onFailed()
            }
            onError { onFailed(it.detailed) }
        }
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

    private fun launchLinePay(platform: EWalletPlatform) {
        try {
            // startActivity throws when no installed app handles the app link, and that case falls
            // into the catch below.
            Intent(Intent.ACTION_VIEW, platform.data.app.toUri()).also {
                activity.startActivity(it)
            }
        } catch (e: Exception) {
            // 判断是否识别了平台，然后触发相应的操作
            when (platform.platform) {
                // `this.platform` is the enum, while `platform` is the server's EWalletPlatform.
                // When the server names LINEPAY, a not-installed toast is shown. Otherwise the web
                // link is emitted for the host to open in EWalletAuthorizeActivity.
                this.platform.name -> ToastHelper.showToast(R.string.linepay_not_installed)
                else -> EWalletAuthorizeActivity.newIntent(activity, this.platform.displayName, platform.data.web)
                    .also { resultLiveData.emit(it) }
            }
        }
    }

    override fun onActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?) {
        // A result without a data URI is ignored.
        val uri = data?.data ?: return
        // A link with another host, or without a transactionId, is dropped without calling
        // onFailed.
        if (uri.host == "linepay-authorize") {
            uri.getQueryParameter("transactionId")?.let {
                addPaymentViewModel.confirmEWalletAuthorize(platform.name, it)
            }
        }
    }

    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
        LeanplumMgr.getInstance().track("add_linepay_failed")
    }

    override fun onPaymentSucceeded() {
        super.onPaymentSucceeded()
        LeanplumMgr.getInstance().track("add_linepay_succeed")
    }

    /**
     * 添加 Line Pay
     */
    override fun onAddClicked() {
        showLoading()
        addPaymentViewModel.addEWallet(PayPlatform.LINEPAY)
    }
}
