/*
 * Shows the user's stored payment cards and wallet balance, and routes taps to the card edit, card
 * add, top-up and deposit feedback screens. init prepares the views and the list adapter. The data
 * arrives later: onResume asks the presenter to load the profile, and the presenter calls back
 * showWallet, which replaces the adapter's cards and rewrites the balance text. The adapter and
 * its click listener are created only in init, so they tie the list to the card edit screen.
 */
package com.zensarix.business.view.activity

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsMgr
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.Wallet
import com.zensarix.business.presenter.PaymentSettingPresenter
import com.zensarix.business.presenter.Presenter
import com.zensarix.business.ui.feedback.FeedbackActivity
import com.zensarix.business.ui.payment.topup.TopUpActivity
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.adapter.OnCardClickListener
import com.zensarix.business.view.adapter.PaymentsListAdapter
import com.zensarix.business.view.uikit.SpacesItemDecoration

class PaymentSettingActivity : BaseActivity(), PaymentSettingPresenter.PaymentSettingView {

    private var adapter: PaymentsListAdapter? = null
    /**
     * Captured once when the activity object is built, and used for every balance text on this
     * screen.
     */
    private val symbol = CountryMgr.getInstance().currencySymbol
    @BindView(R.id.wallet_card_list)
    lateinit var walletRecyclerView: RecyclerView
    private var settingPresenter: PaymentSettingPresenter? = null
    /**
     * Starts empty, but showWallet sets it to null when the wallet or its card list is null. The
     * adapter then gets a fresh empty list instead.
     */
    private var cards: ArrayList<PaymentCard>? = ArrayList()
    @BindView(R.id.wallet_deposit_paid)
    lateinit var llWalletDepositPaid: LinearLayout
    @BindView(R.id.wallet_amount)
    lateinit var txWalletAmount: TextView
    @BindView(R.id.btn_top_up)
    lateinit var btnTopUp: TextView

    /**
     * Handed to the adapter in init. A tapped card opens its edit screen.
     */
    private val clickListener = object : OnCardClickListener {
        override fun onClicked(card: PaymentCard) {
            startActivity(EditCardDetailActivity.createIntent(this@PaymentSettingActivity, card))
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_payment_setting
    }

    override fun init() {
        // Visible only when the current country's wallet config is explicitly enabled. A missing
        // country, config or flag hides the button.
        btnTopUp.visibility = if (CountryMgr.getInstance().currentCountry?.walletConfig?.enabled == true) View.VISIBLE else View.GONE
        // Shows a zero balance until showWallet delivers the real one.
        txWalletAmount.text = getString(R.string.balance_format_decimal, symbol, 0.0)
        // Without a stored user the method stops here. The deposit row keeps its layout visibility
        // and the list gets no layout manager or adapter, so later showWallet calls only update
        // the balance text.
        val user = SharedPreferenceMgr.getInstance().user ?: return
        llWalletDepositPaid.visibility = if (user.depositPaid == true) View.VISIBLE else View.GONE
        walletRecyclerView.layoutManager = LinearLayoutManager(this)
        walletRecyclerView.addItemDecoration(SpacesItemDecoration(0, 1, 0, 30))
        adapter = PaymentsListAdapter(clickListener)
        walletRecyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the edit, add or top-up screens reloads the
        // wallet. The call is skipped while getPresenter has not yet created the presenter.
        settingPresenter?.loadMyProfile()
    }

    override fun getScreenName(): String {
        return "payment_setting_screen"
    }

    override fun showWallet(wallet: Wallet?) {
        // Copies the wallet's cards into a new list. A null wallet or card list leaves cards null.
        cards = wallet?.cards?.let { ArrayList(it) }
        adapter?.setCards(cards ?: ArrayList())
        // A null wallet or balance falls back to 0.0, in the same format init uses.
        txWalletAmount.text = getString(R.string.balance_format_decimal, symbol, wallet?.balance ?: 0.0)
    }

    override fun getPresenter(): Presenter<*>? {
        // Created lazily on first request and reused afterwards; onResume depends on this field.
        if (settingPresenter == null) {
            settingPresenter = PaymentSettingPresenter(this)
        }
        return settingPresenter
    }

    @OnClick(R.id.btn_top_up)
    fun onTopUpClicked() {
        // Checks the wallet flag again at tap time, so the country state at that moment decides
        // whether top-up opens.
        if (CountryMgr.getInstance().currentCountry?.walletConfig?.enabled == true) {
            startActivity(TopUpActivity.createIntent(this))
        }
    }

    @OnClick(R.id.wallet_card_add)
    fun onAddCardClicked() {
        AnalyticsMgr.getInstance().trackGAEvent("click_wallet_add_credit_card", null)
        startActivity(AddPaymentCardActivity.createIntent(this))
    }

    @OnClick(R.id.btn_deposit_refund)
    fun onDepositPaidClicked() {
        val user = SharedPreferenceMgr.getInstance().user
        // A null user or an empty email opens the email update screen first, with the "feedback"
        // tag and a true flag. Otherwise feedback opens directly.
        if (TextUtils.isEmpty(user?.email)) {
            startActivity(UpdateEmailActivity.getIntentToMe(this, "feedback", true))
        } else {
            startActivity(FeedbackActivity.createIntent(this))
        }
    }

}
