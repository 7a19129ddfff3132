/*
 * Shows the user's wallet balances and saved payment cards, with shortcuts to rewards, top-up and
 * card editing. init sets the top-up button's visibility, places CreditCardListFragment with this
 * activity as its PaymentSelectListener, and observes the user view model's wallet LiveData. Each
 * onResume shows a loading indicator and asks the view model for fresh wallet info. When the data
 * arrives, the observer hides the indicator and redraws the balances. Views are found through
 * findViewCached and its viewCache.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.model.Wallet
import com.zensarix.business.view.fragment.CreditCardListFragment
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.SessionManager
import com.zensarix.business.ui.payment.topup.TopUpActivity
import com.zensarix.business.view.adapter.PaymentSelectListener

class PaymentsSettingActivity : BaseActivity(), PaymentSelectListener {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, PaymentsSettingActivity::class.java)
        }
    }

    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    private val layoutId: Int = R.layout.activity_payments_setting

    /**
     * Show a list of the credit cards.
     */
    private fun showCreditCardList() {
        val ft = supportFragmentManager.beginTransaction()
        val fragment = CreditCardListFragment.newInstance("payment_setting")
        // Card taps in the fragment come back to this activity through onPaymentSelected.
        fragment.setPaymentTypeListener(this)
        // replace with a fixed tag keeps at most one card list in the container, even if this runs
        // again.
        ft.replace(R.id.view_ewallet_root, fragment, "CreditCardListFragment")
        ft.commit()
    }

    /**
     * Observe user's wallet.
     */
    private fun observeWallet() {
        // Bound to this activity's lifecycle, so updates stop when it is destroyed.
        getUserViewModel().walletLiveData.observe(this,
            androidx.lifecycle.Observer { t -> onWalletChanged(t) })
    }

    /**
     * Callback when wallet data changes.
     * @param wallet wallet
     */
    private fun onWalletChanged(wallet: Wallet?) {
        // Ends the loading shown in onResume on every emission, including a null wallet.
        hideLoading()

        // A null wallet shows 0.0 for all four balances. Only the balance and rewards lines get
        // the session currency, while cash and credit show the bare formatted amount.
        updateBalances(wallet)
    }

    /**
     * Update user's wallet balances in UI.
     * @param wallet wallet
     */
    private fun updateBalances(wallet: Wallet?) {
        // Balance
        findViewCached<TextView>(R.id.tvBalance)!!.text = AppUtils.formatWithCurrency(
            this,
            SessionManager.getInstance().currency(),
            AppUtils.formatAmount(wallet?.balance ?: 0.0)
        )
        // Rewards balance
        findViewCached<TextView>(R.id.tvCouponBalance)!!.text = AppUtils.formatWithCurrency(
            this,
            SessionManager.getInstance().currency(),
            AppUtils.formatAmount(wallet?.couponBalance ?: 0.0)
        )
        // Cash balance
        findViewCached<TextView>(R.id.tvCashBalance)!!.text = AppUtils.formatAmount(wallet?.cash ?: 0.0)
        // Credit balance
        findViewCached<TextView>(R.id.tvCreditBalance)!!.text = AppUtils.formatAmount(wallet?.credit ?: 0.0)
    }

    /** @inheritDoc  */
    override fun getLayoutId(): Int {
        return layoutId
    }

    /** @inheritDoc  */
    override fun init() {
        // Only an explicit true enables top-up, and false or null hides the button.
        findViewCached<TextView>(R.id.btnTopUpeWallet)!!.visibility =
            if (SessionManager.getInstance().topUpConfig().enabled == true) View.VISIBLE else View.GONE
        showCreditCardList()
        observeWallet()
    }

    /**
     * Coupons balance view click.
     */
    @OnClick(R.id.rootCouponsBalance)
    fun onCouponsBalanceClicked() {
        startActivity(RewardsActivity.newIntent(this))
    }

    /** @inheritDoc  */
    override fun onResume() {
        super.onResume()
        showLoading()
        // Refreshes on every return to the screen, for example after a top-up or a card edit, and
        // the result arrives through the observer from observeWallet.
        getUserViewModel().getUserWalletInfo()
    }

    /**
     * Clicking top-up button.
     */
    @OnClick(R.id.btnTopUpeWallet)
    fun onTopUpClicked() {
        // Checks the config again at click time, so top-up opens only while it is enabled.
        if (SessionManager.getInstance().topUpConfig().enabled == true) {
            startActivity(TopUpActivity.createIntent(this))
        }
    }

    /**
     * Use clicked one of the payment cards.
     */
    override fun onPaymentSelected(card: PaymentType) {
        // Only PaymentCard instances open the card editor, and other payment types are ignored.
        if (card is PaymentCard) {
            startActivity(
                EditCardDetailActivity.createIntent(
                    this,
                    card
                )
            )
        }
    }

    /** @inheritDoc  */
    override fun getScreenName(): String {
        return "wallet_screen"
    }

    /** @inheritDoc  */
    override fun getAnalyticsName(): String {
        return "Payment Payments Viewed"
    }

    /**
     * Handler for the payment card action event.
     */
    override fun onPaymentCleared(card: PaymentType) {
    }

    /**
     * Finds a view by id, caching the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T? {
        // Only non-null results are cached, so a missing id is searched again on each call. The
        // cast is unchecked, so asking for the wrong type fails at the caller.
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }
}
