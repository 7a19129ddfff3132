/*
 * Shows the wallet screen: balances, a card list and entry points to top-up and rewards. init
 * wires the clicks, shows the top-up button only when e-wallet is enabled, embeds the card list
 * fragment and starts observing the wallet. Each onResume shows loading and calls
 * payViewModel.refresh; the resulting wallet emission hides loading, sets RESULT_OK and fills in
 * the balance texts. Tapping a card in the embedded list opens a detail dialog, but only for
 * PaymentCard values.
 */
package com.zensarix.business.ui.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setDebouncedClickListener
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.model.Wallet
import com.zensarix.business.ui.payment.method.CardSelectionListener
import com.zensarix.business.ui.payment.method.CreditCardListFragment
import com.zensarix.business.ui.payment.method.PaymentMethodDetailDialog
import com.zensarix.business.ui.payment.topup.TopUpActivity
import com.zensarix.business.ui.reward.RewardsActivity
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.PayViewModel
import databinding.ActivityPaymentBinding

class PaymentActivity : NeuronViewModelBaseActivity(), CardSelectionListener {
    override fun getLayoutId() = R.layout.activity_payment

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, PaymentActivity::class.java)
        }
    }

    /**
     * Binds lazily to the view with id root, so first access must come after that view exists;
     * setting the lifecycle owner lets LiveData-backed binding expressions update.
     */
    private val binding: ActivityPaymentBinding by lazy {
        ActivityPaymentBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@PaymentActivity
        }
    }

    private val payViewModel: PayViewModel by viewModels()

    override val viewModels: List<NeuronViewModel> get() = listOf(payViewModel)

    override fun getScreenName(): String =
        "wallet_screen"

    override fun getAnalyticsEventName(): String =
        "Payment Payments Viewed"

    override fun init() {
        initClickListeners()
        // The button is hidden when e-wallet is off, and openTopUp checks the same flag again
        // before starting TopUpActivity.
        binding.btnTopUpeWallet.visibility =
            if (AppSettings2.getInstance().isEWalletEnabled) View.VISIBLE else View.GONE
        showCreditCardList()
        observeWallet()
    }

    override fun onCardSelected(card: PaymentType, added: Boolean) {
        // A tapped card opens its detail; a card added needs no handling on this screen.
        if (!added) showPaymentDetail(card)
    }

    /**
     * Refetches every time the screen returns to the foreground, such as coming back from top-up,
     * so the balances stay current; loading stays visible until the wallet observer fires.
     */
    override fun onResume() {
        super.onResume()
        showLoading()
        payViewModel.refresh()
    }

    private fun showCreditCardList() {
        val transaction = supportFragmentManager.beginTransaction()

        val creditCardsFragment =
            CreditCardListFragment.newInstance("payment_setting")
        creditCardsFragment.listener = this
        // Using replace means repeated calls still leave a single fragment in view_ewallet_root;
        // the listener set above routes card taps back to onCardSelected.
        transaction.replace(R.id.view_ewallet_root, creditCardsFragment, "CreditCardListFragment")

        transaction.commit()
    }

    override fun showPaymentDetail(card: PaymentType) {
        // Any PaymentType that is not a PaymentCard is ignored; showNow runs the fragment
        // transaction immediately rather than queuing it.
        if (card is PaymentCard) PaymentMethodDetailDialog.newInstance(card)
            .showNow(supportFragmentManager, "PaymentMethodDetailDialog")
    }

    private fun initClickListeners() {
        binding.run {
            btnTopUpeWallet.setDebouncedClickListener {
                openTopUp()
            }
            rootCouponsBalance.setDebouncedClickListener {
                startActivity(
                    RewardsActivity.newIntent(this@PaymentActivity)
                )
            }
        }
    }

    private fun observeWallet() {
        observe(payViewModel.wallet) { wallet: Wallet? ->
            setResult(Activity.RESULT_OK)
            hideLoading()
            showWalletBalances(wallet)
        }
    }

    private fun openTopUp() {
        if (AppSettings2.getInstance().isEWalletEnabled) {
            startActivity(TopUpActivity.createIntent(this))
        }
    }

    private fun showWalletBalances(wallet: Wallet?) {
        // A null wallet leaves the earlier texts unchanged; the observer has already hidden the
        // loading indicator.
        if (wallet == null) {
            return
        }
        binding.run {
            balance.text = CurrencyFormatter.formatWithCurrency(wallet.balance)
            couponBalance.text = CurrencyFormatter.formatWithCurrency(wallet.couponBalance)
            cash.text = CurrencyFormatter.format(wallet.cash)
            credit.text = CurrencyFormatter.format(wallet.credit)
        }
    }

}
