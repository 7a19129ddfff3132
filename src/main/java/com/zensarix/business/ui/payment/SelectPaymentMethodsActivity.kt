/*
 * Lets the user pick a payment method and hands it back to the caller as an activity result under
 * "RESULT_SELECTED_PAYMENT". The intent supplies the previous selection and an optional Pass,
 * which together configure a hosted CreditCardListFragment. The fragment reports picks through the
 * CardSelectionListener callbacks, and observing the user's wallet turns the confirm button on or
 * off. Confirming reads the fragment's current selection, not the local field. init must add the
 * fragment before the wallet is observed, because the confirm handler reads the lateinit fragment.
 */
package com.zensarix.business.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.hhyu.neuron.R
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnDebouncedClickListener
import com.zensarix.business.model.Pass
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.model.Wallet
import com.zensarix.business.ui.payment.method.CardSelectionListener
import com.zensarix.business.ui.payment.method.CreditCardListFragment
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.component.HomeDialogManager
import databinding.ActivitySelectPaymentMethodsBinding
import java.io.Serializable

class SelectPaymentMethodsActivity: PaymentActivityBase(), CardSelectionListener {

    override fun getLayoutResId(): Int =
        R.layout.activity_select_payment_methods

    /**
     * Binds to the already inflated root view and is created on first use, so it must not be read
     * before the layout from getLayoutResId is set.
     */
    private val binding: ActivitySelectPaymentMethodsBinding by lazy {
        ActivitySelectPaymentMethodsBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@SelectPaymentMethodsActivity
        }
    }

    private lateinit var creditCardListFragment: CreditCardListFragment
    /**
     * Seeds the fragment's initial selection and is overwritten by each callback and on confirm.
     */
    private var selectedCard: PaymentType? = null
    private var wallet: Wallet? = null

    override fun getScreenName(): String {
        return "select_payment_methods_screen"
    }

    override fun init() {
        super.init()

        // Android 13+ offers the typed extra lookup
        val selectCard: Serializable? = if (DeviceInfo.isAtLeastTiramisu()) {
            if (intent.hasExtra("PARAM_CURRENT_SELECTED_CARD")) {
                intent.getSerializableExtra("PARAM_CURRENT_SELECTED_CARD", Serializable::class.java)
            } else {
                null
            }
        } else if (intent.hasExtra("PARAM_CURRENT_SELECTED_CARD")) {
            intent.getSerializableExtra("PARAM_CURRENT_SELECTED_CARD")
        } else {
            null
        }

        if (selectCard != null) {
            selectedCard = if (DeviceInfo.isAtLeastTiramisu()) {
                if (intent.hasExtra("PARAM_CURRENT_SELECTED_CARD")) {
                    intent.getSerializableExtra("PARAM_CURRENT_SELECTED_CARD", PaymentType::class.java)
                } else {
                    null
                }
            } else if (intent.hasExtra("PARAM_CURRENT_SELECTED_CARD")) {
                intent.getSerializableExtra("PARAM_CURRENT_SELECTED_CARD") as? PaymentType
            } else {
                null
            }
        }

        addCreditCardFragment()
        observeWallet()
    }

    fun onPaymentSelectionError(reason: String?) {

    }

    /**
     * Enables confirm even when the wallet has no cards, and confirm = true skips the button and
     * returns the result straight away.
     */
    override fun onCardSelected(card: PaymentType, confirm: Boolean) {
        selectedCard = card

        binding.confirm.isEnabled = true
        // Pushes the selection back into the fragment so its list matches selectedCard.
        creditCardListFragment.selectPaymentType(card)
        if (confirm) {
            confirmPaymentMethod()
        }
    }

    override fun onCardUnselected(card: PaymentType) {}

    private fun addCreditCardFragment() {
        // With no pass, totalAmount is null and onlyPaymentCard is false. A purchased pass limits
        // the list to payment cards.
        creditCardListFragment = CreditCardListFragment.newInstance(
            from = "payment_methods",
            totalAmount = pass?.purchasePrice,
            onlyPaymentCard = pass?.purchased ?: false,
            selectCard = selectedCard
        ).also { it.listener = this }

        supportFragmentManager.beginTransaction().run {
            add(R.id.payment_methods_container, creditCardListFragment, "CreditCardListFragment")
            commit()
        }
    }

    private fun observeWallet() {
        // Runs on every wallet emission, so the button state and its click listener are recomputed
        // each time.
        observe(getUserViewModel().walletLiveData) {
            wallet = it
            initConfirmView()
        }
    }

    private fun getPaymentCards(): List<PaymentCard> {
        // Keeps only PaymentCard entries from the fragment's list. An empty result triggers the
        // card-required dialog in confirmPaymentMethod.
        return creditCardListFragment.getPaymentTypes().filterIsInstance<PaymentCard>()
    }

    private fun confirmPaymentMethod() {
        // Uses the fragment's selection as the source of truth, which may differ from the last
        // value passed to onCardSelected.
        selectedCard = creditCardListFragment.getSelectedCard()
        Intent().putExtra("RESULT_SELECTED_PAYMENT", selectedCard).let {
            setResult(RESULT_OK, it)
        }
        // When the wallet has not loaded yet, the result is set but the activity stays open.
        if (wallet != null) {
            if (getPaymentCards().isEmpty()) {
                // Finishing is deferred to the dialog's callback, so the result set above is
                // delivered only after the dialog is acted on.
                HomeDialogManager.showCreditCardMustDialog(this@SelectPaymentMethodsActivity) {
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    private fun initConfirmView() {
        binding.confirm.apply {
            // A null wallet or a null or empty card list leaves the button disabled.
            isEnabled = !wallet?.cards.isNullOrEmpty()
            setOnDebouncedClickListener {
                confirmPaymentMethod()
            }
        }
    }

    /**
     * Read lazily from the launching intent and null when "BUY_PASS" is absent or not a Pass.
     */
    private val pass: Pass? by lazy {
        intent?.let {
            if (DeviceInfo.isAtLeastTiramisu()) {
                if (it.hasExtra("BUY_PASS")) it.getParcelableExtra("BUY_PASS", Pass::class.java) else null
            } else if (it.hasExtra("BUY_PASS")) {
                it.getParcelableExtra<Parcelable>("BUY_PASS") as? Pass
            } else {
                null
            }
        }
    }

    companion object IntentFactory {
        /**
         * selectCard may be null, and init then leaves selectedCard unset.
         */
        fun createIntent(
            context: Context,
            selectCard: PaymentType?,
            buyPass: Pass
        ): Intent = Intent(context, SelectPaymentMethodsActivity::class.java).apply {
            putExtra("PARAM_CURRENT_SELECTED_CARD", selectCard)
            putExtra("BUY_PASS", buyPass)
        }
    }
}
