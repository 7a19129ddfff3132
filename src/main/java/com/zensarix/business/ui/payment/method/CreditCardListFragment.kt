/*
 * Builds the list of payment options from the user's wallet, can put a balance entry first and a
 * Google Pay entry last, and lets the host read or change the selection. The arguments written by
 * newInstance decide which entries appear and whether the title and the add button show.
 * onViewCreated sets up the list and asks the shared view model for wallet info. The observer
 * registered in onCreateView then fills the adapter and runs an async Google Pay readiness check,
 * which removes that entry when the check fails or answers false. Adding a card through
 * PaymentMethodActivity selects the new card, rebuilds the list from the wallet held in shared
 * preferences and reports the card to listener.
 */
package com.zensarix.business.ui.payment.method

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.BalancePaymentCard
import com.zensarix.business.model.GooglePayCard
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.model.Wallet
import com.zensarix.business.util.AccessibilityHelper
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.GooglePayHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.fragment.BaseFragment
import com.zensarix.business.viewmodels.UserViewModel
import databinding.FragmentCreditCardListBinding
import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class CreditCardListFragment : Hilt_CreditCardListFragment() {
    /**
     * The adapter gets whatever value this holds when it is first created in setupRecyclerView, so
     * a later assignment only reaches the add-card callback below.
     */
    var listener: CardSelectionListener? = null
    /**
     * Passed to the adapter on every showCards; filled from the arguments in onViewCreated and
     * replaced by a newly added card.
     */
    private var selectedPaymentType: PaymentType? = null

    private val from get() = arguments?.getString(PARAM_FROM)
    /**
     * Both fall back to false and 0.0 when there are no arguments, so a 0.0 total makes any
     * balance, even 0.0, count as sufficient.
     */
    private val isOnlyPaymentCard get() = arguments?.getBoolean(PARAM_ONLY_PAYMENT_CARD, false) ?: false
    private val totalAmount: Double get() = arguments?.getDouble(PARAM_AMOUNT, 0.0) ?: 0.0
    
    private val adapter: CreditCardAdapter by lazy {
        // The second argument is true unless the screen was opened from payment settings,
        // including when from is null.
        CreditCardAdapter(listener, from != PARAM_FROM_PAYMENT_SETTING)
    }

    private val googlePayClient: PaymentsClient by lazy {
        GooglePayHelper.createClient(requireActivity())
    }

    /**
     * Binds the view that is already inflated on first access, so it must not be touched before
     * onCreateView has returned.
     */
    private val binding: FragmentCreditCardListBinding by lazy {
        FragmentCreditCardListBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    @Inject
    lateinit var sharedPreferenceMgr: SharedPreferenceMgr

    private val userViewModel: UserViewModel by activityViewModels()
    private val layoutId: Int = R.layout.fragment_credit_card_list

    override val layoutResId: Int
        get() = layoutId
    /**
     * The wallet observer is registered before the view is inflated, and it is the only thing here
     * that fills the adapter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        observeWallet()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses the typed getSerializable on API 33 and later and a safe cast before that; a
        // missing key or a value of another type leaves this null.
        selectedPaymentType =
            arguments?.let { bundle ->
                if (DeviceInfo.isAtLeastTiramisu()) {
                    bundle.takeIf { it.containsKey(PARAM_CURRENT_SELECTED_CARD) }
                        ?.getSerializable(PARAM_CURRENT_SELECTED_CARD, PaymentType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.takeIf { it.containsKey(PARAM_CURRENT_SELECTED_CARD) }
                        ?.getSerializable(PARAM_CURRENT_SELECTED_CARD) as? PaymentType
                }
            }
        // Hidden for confirm payment; any from other than payment setting, including null, gets
        // the select-payment-method text.
        binding.title.apply {
            visibility = if (from == PARAM_FROM_CONFIRM_PAYMENT) View.GONE else View.VISIBLE
            text = if (from == PARAM_FROM_PAYMENT_SETTING) {
                getString(R.string.title_confirm_payment)
            } else {
                getString(R.string.label_select_payment_method)
            }
        }
        setupRecyclerView()
        bindAddCardButton()
        // The spinner stays up until the first wallet emission hides it in observeWallet.
        showLoading()
        userViewModel.getUserWalletInfo()
    }

    private fun bindAddCardButton() {
        // Shown unless the caller turned adding cards off.
        binding.addCard.isVisible = arguments?.getBoolean(PARAM_ADD_ALLOWED, true) ?: true
        binding.addCard.setOnSafeClickListener {
            launchAddCard()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        val divider: Drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_divider)!!
        dividerItemDecoration.setDrawable(divider)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        binding.recyclerView.adapter = adapter
    }

    private fun observeWallet() {
        // Each emission rebuilds the whole list and repeats the Google Pay check, because
        // showCards replaces the items and can bring a GooglePayCard back.
        observe(userViewModel.walletLiveData) {
            hideLoading()
            updateCards(it)
            requestGooglePayReady()
        }
    }

    private fun launchAddCard() {
        AnalyticsTracker2.trackEvent("Payment Payments AddPaymentMethod Clicked")
        LeanplumMgr.instance.track("click_wallet_add_credit_card")
        // Nothing is launched once the fragment is detached and has no context.
        if (context != null) {
            launchActivityForResult(PaymentMethodActivity.createIntent(requireContext())) { result ->
                val card = result.data?.let { intent ->
                    if (DeviceInfo.isAtLeastTiramisu()) {
                        intent.takeIf { it.hasExtra("PARAM_NEW_CARD") }
                            ?.getSerializableExtra("PARAM_NEW_CARD", PaymentCard::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.takeIf { it.hasExtra("PARAM_NEW_CARD") }
                            ?.getSerializableExtra("PARAM_NEW_CARD") as? PaymentCard
                    }
                }
                // Only a result that carries a PaymentCard under PARAM_NEW_CARD changes anything;
                // a cancelled or empty result is ignored.
                if (card != null) {
                    selectedPaymentType = card
                    // Rebuilds from the wallet stored in preferences instead of waiting for a new
                    // view-model emission.
                    updateCards(sharedPreferenceMgr.getWallet())
                    requestGooglePayReady()
                    listener?.onCardSelected(card, true)
                }
            }
        }
    }

    /**
     * The check runs asynchronously; a successful true result leaves the list as it is, while an
     * error or false hides the Google Pay row.
     */
    private fun requestGooglePayReady() {
        val request = IsReadyToPayRequest.fromJson(GooglePayHelper.getReadyToPayRequest().toString())
        googlePayClient
            .isReadyToPay(request)
            .addOnCompleteListener { task ->
                if (!task.isSuccessful || task.result != true) {
                    refreshGooglePayCard()
                }
            }
    }

    /**
     * Order of the result: wallet cards first, then a balance entry at index 0 in two cases, then
     * Google Pay at the end. Example: cards A and B, balance 50.0, total 80.0, from confirm
     * payment with the wallet flag set and Google Pay available gives [Balance(false, 50.0), A, B,
     * GooglePay].
     */
    private fun updateCards(wallet: Wallet?) {
        val cards: MutableList<PaymentType> = mutableListOf()
        wallet?.cards?.let {
            cards.addAll(it)
        }

        // A null wallet counts as a 0.0 balance; the first argument is true when the balance
        // covers the total, so 100.0 against 80.0 gives true.
        if (from == PARAM_FROM_CONFIRM_PAYMENT && (arguments?.getBoolean(PARAM_WALLET_AVAILABLE) ?: false)) {
            cards.add(
                0,
                BalancePaymentCard(
                    (wallet?.balance ?: 0.0) >= totalAmount,
                    balance = wallet?.balance ?: 0.0
                )
            )
        }else if(from == PARAM_FROM_PAYMENT_METHOD){
            // The payment-methods path adds the balance entry whatever the wallet flag says, and
            // marks it as not selected by default.
            cards.add(0,
                BalancePaymentCard(
                    (wallet?.balance ?: 0.0) >= totalAmount,
                    balance = wallet?.balance ?: 0.0,
                    defaultSelected = false
                )
            )
        }
        // Payment settings never gets a Google Pay entry.
        if (GooglePayHelper.isAvailable()) {
            if (from != PARAM_FROM_PAYMENT_SETTING) {
                cards.add(GooglePayCard())
            }
        }
        // Keeps only items that are PaymentCard instances, in their existing order.
        if (isOnlyPaymentCard){
            val onlyPaymentCards: MutableList<PaymentCard> = mutableListOf()
            cards.forEach {
                if (it is PaymentCard){
                    onlyPaymentCards.add(it)
                }
            }
            showCards(onlyPaymentCards)
        }else{
            showCards(cards)
        }
    }

    private fun refreshGooglePayCard() {
        // Only acts when Google Pay is reported available, since no entry is added otherwise.
        if (GooglePayHelper.isAvailable()) {
            adapter.hideGooglePayCard()
        }
    }

    private fun showCards(cards: List<PaymentType>) {
        adapter.setItems(cards, selectedPaymentType)
        // The empty message follows the filtered list, so it can show even when the wallet has
        // entries.
        binding.noPaymentMethod.visibility = if (cards.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Accessibility focus is sent 200 ms later so the list can update first; an index of -1 or a
     * row that is not attached gives no child, and nothing is sent.
     */
    fun selectPaymentType(paymentType: PaymentType) {
        adapter.select(paymentType)
        if (AccessibilityHelper.isAccessibilityEnabled()) {
            // Move accessibility focus to the row of the selected payment type
            binding.recyclerView.postDelayed({
                val targetIndex = adapter.paymentTypes.indexOf(paymentType)
                binding.recyclerView.getChildAt(targetIndex)?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }, 200)
        }
    }

    /**
     * Both read the adapter's current state, so they reflect taps made in the list and not only
     * the argument passed in.
     */
    fun getSelectedCard(): PaymentType? {
        return adapter.selectedPaymentType
    }

    fun getPaymentTypes(): List<PaymentType> {
        return adapter.paymentTypes
    }

    companion object Factory {

        /**
         * A null totalAmount is stored as 0.0. A null selectCard is still written under its key,
         * so onViewCreated finds the key and reads null.
         */
        fun newInstance(
            from: String?,
            totalAmount: Double? = null,
            onlyPaymentCard: Boolean = false,
            selectCard: PaymentType? = null,
            isWalletAvailable: Boolean = false,
            isAddAllowed: Boolean = true
        ): CreditCardListFragment {
            val fragment = CreditCardListFragment()
            val bundle = Bundle()
            bundle.putString(PARAM_FROM, from)
            bundle.putDouble(PARAM_AMOUNT, totalAmount ?: 0.0)
            bundle.putBoolean(PARAM_ONLY_PAYMENT_CARD, onlyPaymentCard)
            bundle.putSerializable(PARAM_CURRENT_SELECTED_CARD, selectCard)
            bundle.putBoolean(PARAM_WALLET_AVAILABLE, isWalletAvailable)
            bundle.putBoolean(PARAM_ADD_ALLOWED, isAddAllowed)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/**
 * Argument keys and from values. from is compared as a plain string against the three PARAM_FROM_*
 * values; any other string gets the select title, no balance entry and a Google Pay entry when
 * available.
 */
const val PARAM_FROM: String = "param_from"
const val PARAM_AMOUNT: String = "pram_amount"
const val PARAM_WALLET_AVAILABLE: String = "wallet_available"
const val PARAM_ADD_ALLOWED: String = "add_allowed"
const val PARAM_FROM_PAYMENT_METHOD: String = "payment_methods"
const val PARAM_FROM_CONFIRM_PAYMENT: String = "confirm_payment"
const val PARAM_FROM_PAYMENT_SETTING: String = "payment_setting"
const val PARAM_ONLY_PAYMENT_CARD: String = "param_only_payment_card"
const val PARAM_CURRENT_SELECTED_CARD: String = "PARAM_CURRENT_SELECTED_CARD"
