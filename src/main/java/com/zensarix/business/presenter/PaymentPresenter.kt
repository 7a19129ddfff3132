package com.zensarix.business.presenter

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.stripe.android.model.CardParams
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.addpay.strategy.AddGooglePayStrategy
import com.zensarix.business.addpay.strategy.AddLinePayStrategy
import com.zensarix.business.addpay.strategy.AddPayPalStrategy
import com.zensarix.business.addpay.strategy.AddRapydStrategy
import com.zensarix.business.addpay.strategy.AddStripeStrategy
import com.zensarix.business.addpay.strategy.BaseAddPayStrategy

/**
 * Adds a payment method on the platform the user picked, through that platform's add strategy.
 * The loading and authorize-intent streams are those of the strategy selected last; they are null
 * before any platform is selected.
 */
class PaymentPresenter(private val activity: AppCompatActivity) {

    private var strategy: BaseAddPayStrategy? = null

    /** Set by [startPayment] until a result or a return link has reached the strategy. */
    private var awaitingResult = false

    val loading: LiveData<Boolean>?
        get() = strategy?.loading

    val authIntent: LiveData<Intent>?
        get() = strategy?.result

    /** A platform without an add strategy (the e-wallet) leaves no strategy selected. */
    fun selectProvider(platform: PayPlatform) {
        strategy = when (platform) {
            PayPlatform.STRIPE -> AddStripeStrategy(activity)
            PayPlatform.RAPYD -> AddRapydStrategy(activity)
            PayPlatform.GOOGLEPAY -> AddGooglePayStrategy(activity)
            PayPlatform.LINEPAY -> AddLinePayStrategy(activity)
            PayPlatform.PAYPAL -> AddPayPalStrategy(activity)
            else -> null
        }
    }

    /** Adds [card] through the card strategy; does nothing while another platform is selected. */
    fun addCard(card: CardParams, primary: Boolean) {
        (strategy as? AddStripeStrategy)?.addCard(card, primary)
    }

    fun startPayment() {
        awaitingResult = strategy != null
        strategy?.onAddClicked()
    }

    fun handleAuthResult(resultCode: Int, data: Intent?) {
        awaitingResult = false
        strategy?.onActivityResult(null, resultCode, data)
    }

    /** A return into the screen through a link (e.g. from the wallet app) goes to the strategy as a result. */
    fun handleIntent(intent: Intent) {
        awaitingResult = false
        strategy?.onActivityResult(null, null, intent)
    }

    /** True while a started add flow has not yet been answered. */
    fun isAwaitingResult(): Boolean = awaitingResult

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        awaitingResult = false
        strategy?.onActivityResult(requestCode, resultCode, data)
    }
}
