/*
 * Lets the user enter a payment card and add it through PaymentPresenter, with an optional flag to
 * make it the primary card. A tap on the OK button or the keyboard's Done action validates the
 * card, rejects it if it duplicates one in the session wallet, and only then calls addCard. The
 * loading indicator is shown on tap and hidden here if the card is rejected; after that, the
 * presenter's loading LiveData drives it. New intents and activity results are forwarded to the
 * same presenter.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import butterknife.BindView
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.view.uikit.NeuronCardInputView
import com.stripe.android.model.CardParams
import com.stripe.android.model.validateCard
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.presenter.PaymentPresenter
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.SessionManager
import com.zensarix.business.util.ActivityHelper

class AddPaymentCardActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, AddPaymentCardActivity::class.java)
    }

    @BindView(R.id.payment_card_widget)
    lateinit var cardInputWidget: NeuronCardInputView

    @BindView(R.id.root_set_primary_card)
    lateinit var rootSetPrimaryCard: LinearLayout

    @BindView(R.id.tv_first_card_primary)
    lateinit var txFirstCardPrimary: TextView

    @BindView(R.id.cb_set_primary_card)
    lateinit var viewSetPrimaryCard: CheckBox

    /**
     * Created with this activity at construction and shared by the add, new-intent and
     * activity-result paths.
     */
    private val paymentPresenter = PaymentPresenter(this)

    override fun getLayoutId() = R.layout.activity_add_payment_card

    override fun getScreenName() = "add_card_screen"

    override fun getAnalyticsEventName() = "Payment AddCard Viewed"

    override fun init() {
        findViewById<View>(R.id.card_form).visibility = View.VISIBLE
        setCancelable2(false)
        setupCardSection()
        observeLoading()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored; any other is passed to the presenter as is.
        intent?.let { paymentPresenter.handleIntent(intent = it) }
    }

    override fun onBackPressed() {
        AnalyticsTracker2.logEvent("Payment AddPaymentMethod Return Clicked")
        AnalyticsTracker2.instance.trackEvent("click_add_payment_method_return")
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        paymentPresenter.onActivityResult(requestCode, resultCode, data)
    }

    @OnClick(R.id.payment_btn_ok)
    fun onPaymentAddClicked() {
        // Returns early while AppUtils reports processing, so a repeated tap or Done action does
        // not start a second add.
        if (AppUtils.isProcessing()) return

        // Shown before validation; withValidCard hides it again when the card is rejected.
        showLoading()

        withValidCard { card ->
            AnalyticsTracker2.logEvent("Payment AddCard Confirm Clicked")
            AnalyticsTracker2.instance.trackEvent("click_add_credit_card")
            paymentPresenter.addCard(card, viewSetPrimaryCard.isChecked)
        }
    }

    private fun setupCardSection() {
        val cards = SessionManager.instance.user?.wallet?.cards

        // Users who already have cards can choose the new one as primary
        if (cards != null) {
            // An empty list shows the first-card-is-primary note instead; a null user, wallet or
            // card list shows neither view.
            if (cards.size >= 1) {
                rootSetPrimaryCard.visibility = View.VISIBLE
            } else {
                txFirstCardPrimary.visibility = View.VISIBLE
            }
        }

        // Done goes through the same handler, so it gets the same processing guard and validation
        // as the button.
        cardInputWidget.cardInputListener = object : NeuronCardInputView.CardInputListener {
            override fun onActionDoneClicked() {
                onPaymentAddClicked()
            }
        }
    }

    private fun observeLoading() {
        // The provider is selected before loading is observed; if loading is null, nothing is
        // observed and only this activity's own calls change the indicator.
        paymentPresenter.selectProvider(PayPlatform.STRIPE)
        paymentPresenter.loading?.observe(this, Observer { isLoading ->
            onLoadingChanged(isLoading)
        })
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * Runs onValid only for a card that the widget returns, that passes validateCard and that is
     * not already in the wallet; otherwise no add is sent.
     */
    private fun withValidCard(onValid: (CardParams) -> Unit) {
        val card = cardInputWidget.getCard()

        // Because of short-circuiting, the duplicate check, which can show an error, runs only for
        // a card that validates.
        if (card != null && card.validateCard() && !isDuplicateInWallet(card)) {
            onValid(card)
        } else {
            hideLoading()
        }
    }

    private fun isDuplicateInWallet(card: CardParams): Boolean {
        // The == true turns a null user, wallet or card list into false, so the card is then
        // treated as new.
        val duplicate = SessionManager.instance.user
            ?.wallet?.cards
            ?.any { existing -> existing.isDuplicateCard(card) } == true

        if (duplicate) {
            ActivityHelper.showDuplicateCardError(this)
        }

        return duplicate
    }

}
