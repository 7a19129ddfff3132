/*
 * Lets the user pick a payment method for buying a pass and returns the choice to the caller under
 * RESULT_SELECTED_PAYMENT. init takes any earlier selection from the intent, adds a
 * CreditCardListFragment listing the options, and observes the wallet from the user view model.
 * Selections from the fragment arrive through onPaymentSelected. Each wallet update sets the
 * confirm button's enabled state and click handler; that handler reads the final choice back from
 * the fragment, sets the result, finishes and posts a SelectCardEvent.
 */
package com.zensarix.business.view.activity

import com.zensarix.business.view.adapter.PaymentSelectListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.hhyu.neuron.R
import com.zensarix.business.event.SelectCardEvent
import com.zensarix.business.model.Pass
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.model.Wallet
import com.zensarix.business.view.fragment.CreditCardListFragment
import kotlinx.android.synthetic.main.activity_select_payment_methods.confirmButton
import org.greenrobot.eventbus.EventBus
import com.zensarix.business.view.activity.BaseActivity
import com.zensarix.business.util.ActivityHelper

class SelectPaymentMethodsActivity : BaseActivity(), PaymentSelectListener {

    /**
     * Lazy, so the pass is read from the intent once, on first use in showCreditCardList.
     */
    private val buyPass: Pass? by lazy { intent?.getParcelableExtra<Pass>("BUY_PASS") }

    private var selectedPayment: PaymentType? = null

    private lateinit var mCreditCardListFragment: CreditCardListFragment
    private var wallet: Wallet? = null

    override fun getLayoutId(): Int =
        R.layout.activity_select_payment_methods

    override fun getScreenName(): String = "select_payment_methods_screen"

    /**
     * Empty body, so title changes on this screen have no effect.
     */
    override fun setTitle(title: CharSequence?) {
    }

    private fun showCreditCardList() {
        mCreditCardListFragment = CreditCardListFragment.newInstance(from = "payment_methods",
        amount = buyPass?.purchasePrice,
        isOnlyPaymentCard = buyPass?.purchased ?: false,
        selectedCard = selectedPayment).apply { this.setPaymentTypeListener(this@SelectPaymentMethodsActivity) }
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fl_content, mCreditCardListFragment, "CreditCardListFragment")
            // commitAllowingStateLoss lets the add go through even after state was saved, though
            // the change may then be lost on restore.
            commitAllowingStateLoss()
        }
    }

    private fun getPaymentCards(): List<PaymentCard>? {
        return mCreditCardListFragment.getPaymentTypes()?.filterIsInstance<PaymentCard>()
    }

    override fun onPaymentSelected(card: PaymentType) {
        selectedPayment = card
        confirmButton.isEnabled = true
        mCreditCardListFragment.selectPaymentType(card)
    }

    override fun onPaymentCleared(card: PaymentType) {
        // do nothing
    }

    override fun init() {
        confirmButton.visibility = View.VISIBLE
        // Must run before showCreditCardList, so that the fragment starts with this selection.
        if (intent.getSerializableExtra(PARAM_CURRENT_SELECTED_CARD) != null) {
            selectedPayment = intent.getSerializableExtra(PARAM_CURRENT_SELECTED_CARD) as PaymentType
        }
        showCreditCardList()
        observeWallet()
    }

    private fun onConfirmClicked() {
        // The fragment's own selection is the one returned, not the value last stored by
        // onPaymentSelected.
        selectedPayment = mCreditCardListFragment.getSelectedType()
        val intent = Intent().apply { putExtra(RESULT_SELECTED_PAYMENT, selectedPayment) }
        setResult(Activity.RESULT_OK, intent)
        // Beyond setting the result, nothing happens here until observeWallet has delivered a
        // wallet.
        if (wallet != null) {
            val cardEmpty = getPaymentCards().isNullOrEmpty()
            if (cardEmpty) {
                // With no payment cards in the fragment's list, finishing is deferred to the
                // callback given to ActivityHelper.withCallback.
                ActivityHelper.withCallback(this) {
                    finish()
                }
            } else {
                finish()
            }
            EventBus.getDefault().post(SelectCardEvent(selectedPayment))
        }
    }

    private fun updateConfirmButton() {

        // Enabled only when the wallet has at least one card; a null wallet or a null cards list
        // disables it.
        confirmButton.isEnabled = !wallet?.cards.isNullOrEmpty()
        confirmButton.setOnClickListener { onConfirmClicked() }
    }

    private fun observeWallet() {
        getUserViewModel().walletLiveData.observe(this) { wallet ->
            this.wallet = wallet
            updateConfirmButton()
        }
    }

    companion object IntentFactory {

        private const val PARAM_CURRENT_SELECTED_CARD = "PARAM_CURRENT_SELECTED_CARD"

        const val RESULT_SELECTED_PAYMENT = "RESULT_SELECTED_PAYMENT"

        fun newIntent(context: Context, type: PaymentType?, buyPass: Pass) = Intent(context, SelectPaymentMethodsActivity::class.java).apply {
            putExtra(PARAM_CURRENT_SELECTED_CARD, type)
            putExtra("BUY_PASS", buyPass)
        }
    }
}
