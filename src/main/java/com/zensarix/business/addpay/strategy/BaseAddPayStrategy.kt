/*
 * Shared base for add-payment flows tied to one activity and one PayPlatform. It exposes loading
 * and result LiveData, which subclasses drive through showLoading, hideLoading and resultLiveData.
 * On success, onPaymentSucceeded shows loading and requests wallet info. When walletLiveData
 * emits, the observer hides loading, shows an authorize or add success toast, sets RESULT_OK and
 * finishes the activity. On failure, onError hides loading; e-wallets get an error toast, while
 * other platforms either post AlternativePaymentEvent or show the save-card-failed dialog.
 */
package com.zensarix.business.addpay.strategy

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.hhyu.neuron.R
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.event.AlternativePaymentEvent
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.viewmodels.AddPaymentViewModel
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.UserViewModel
import org.greenrobot.eventbus.EventBus
import com.zensarix.business.addpay.isEWallet

abstract class BaseAddPayStrategy(
    val activity: AppCompatActivity,
    val platform: PayPlatform
) : PaymentErrorHandler {

    /**
     * Lazy, so ViewModelProvider runs only on first access. Both view models are scoped to the
     * activity, so other code using the same activity gets the same instances.
     */
    private val userViewModelLazy = lazy { ViewModelProvider(activity).get(UserViewModel::class.java) }
    private val addPaymentViewModelLazy = lazy { ViewModelProvider(activity).get(AddPaymentViewModel::class.java) }

    /**
     * Private, so subclasses can only change it through showLoading and hideLoading.
     */
    private val loadingState = NeuronSingleLiveData<Boolean>()
    protected val resultLiveData = NeuronSingleLiveData<Intent>()

    private val userViewModel: UserViewModel
        get() = userViewModelLazy.value

    protected val addPaymentViewModel: AddPaymentViewModel
        get() = addPaymentViewModelLazy.value

    companion object {
    }

    init {

        // Registered at construction for the activity's lifecycle. Any emission of walletLiveData
        // is treated as success and ends the activity.
        userViewModel.walletLiveData.observe(activity) {
            hideLoading()
            if (platform.isEWallet) {
                showAuthorizeSucceeded()
            } else {
                showAddSucceeded()
            }
        }
    }

    override val loading: LiveData<Boolean>
        get() = loadingState

    override val result: LiveData<Intent>
        get() = resultLiveData

    /**
     * Empty by default; subclasses override this to handle the screen they launched.
     */
    override fun onActivityResult(requestCode: Int?, resultCode: Int?, intent: Intent?) {
    }

    override fun onError(message: String?) {

        hideLoading()
        if (platform.isEWallet) {
            showAuthorizeFailed()
        } else {
            showFailureOrAlternative(message)
        }
    }

    /**
     * Cancelling does nothing at this level.
     */
    override fun onCancel() {
    }

    open fun onPaymentSucceeded() {
        refreshUserWallet()
    }

    /**
     * The loading shown here is hidden by the walletLiveData observer once the wallet info
     * arrives.
     */
    private fun refreshUserWallet() {
        showLoading()
        userViewModel.getUserWalletInfo()
    }

    private fun findAlternativePlatform(): PayPlatform? {
        // Matches the current country's supported platforms by name. A null country, a null list
        // or no match leads to findPlatform(null).
        val payPlatform = CountryMgr.instance.currentCountry?.supportPayPlatforms?.find { it.platform == platform.name }
        return CurrencyFormatter.findPlatform(payPlatform?.alternative?.platform)
    }

    private fun showAuthorizeFailed() {
        // Without a display name, it returns before any toast, so the failure shows nothing.
        val displayName = CurrencyFormatter.findPlatform(platform.name)?.displayName ?: return

        val tip = activity.getString(R.string.format_ewallet_authorize_failed, displayName)
        ToastHelper.showError(tip)
    }

    private fun showAuthorizeSucceeded() {
        // Unlike the failure path, a missing display name only skips the toast; the result is
        // still set and the activity still finishes.
        val displayName = CurrencyFormatter.findPlatform(platform.name)?.displayName
        if (displayName != null) {
            val tip = activity.getString(R.string.format_ewallet_authorize_succeed, displayName)
            ToastHelper.showSuccess(tip, "active")
        }

        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    private fun showFailureOrAlternative(message: String?) {

        val altPlatform = findAlternativePlatform()
        // The alternative must exist and differ by name. If a country lists a platform as its own
        // alternative, the failed dialog is shown instead of the event.
        if (altPlatform != null && platform.name != altPlatform.name) {
            EventBus.getDefault().post(AlternativePaymentEvent(platform))
        } else {
            HomeDialogManager.showSaveCardFailedDialog(activity, message)
        }
    }

    private fun showAddSucceeded() {
        ToastHelper.showSuccess(R.string.label_payment_method_successfully_added, "active")
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    protected fun showLoading() {
        // Emitted through NeuronSingleLiveData and read by observers of loading.
        loadingState.emit(true)
    }

    protected fun hideLoading() {
        loadingState.emit(false)
    }
}
