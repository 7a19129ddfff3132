/*
 * Lists the payment methods the user can pick from, built from the wallet held by a PayViewModel
 * shared with the host activity. onViewCreated builds the adapter, starts observing the wallet and
 * asks the view model to refresh. Each wallet update rebuilds the list: saved cards, an optional
 * balance entry placed first and an optional Google Pay entry placed last. After that, a
 * ready-to-pay check can take the Google Pay entry out again. Adding a card opens another
 * activity, and a successful result triggers another refresh.
 */
package com.zensarix.business.view.fragment

import com.zensarix.business.view.adapter.PaymentSelectListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.hhyu.neuron.R
import com.zensarix.business.model.BalancePaymentCard
import com.zensarix.business.model.GooglePayCard
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.model.Wallet
import com.zensarix.business.view.activity.SelectPlatformActivity
import com.zensarix.business.view.adapter.PaymentAdapter
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.viewmodels.PayViewModel
import com.zensarix.business.util.AccessibilityHelper
import com.zensarix.business.util.GooglePayHelper
import com.zensarix.business.util.ProductType

class CreditCardListFragment : BaseFragment() {
    companion object {
        /**
         * Stores every option in the arguments bundle; a null amount is saved as 0.0, and each key
         * must match the getters below exactly.
         */
        fun newInstance(
            from: String?,
            amount: Double? = null,
            isOnlyPaymentCard: Boolean = false,
            selectedCard: PaymentType? = null,
            productType: ProductType? = null,
        ): CreditCardListFragment {
            val fragment = CreditCardListFragment()
            fragment.arguments = Bundle().apply {
                putString("param_from", from)
                putDouble("pram_amount", amount ?: 0.0)
                putBoolean("param_only_payment_card", isOnlyPaymentCard)
                putSerializable("PARAM_CURRENT_SELECTED_CARD", selectedCard)
                putSerializable("product_type", productType)
            }
            return fragment
        }
    }

    @BindView(R.id.ll_no_payment_method)
    lateinit var llNoPaymentMethod: View

    @BindView(R.id.wallet_card_list)
    lateinit var creditCardRecyclerView: RecyclerView

    @BindView(R.id.tx_payment_title)
    lateinit var txPaymentTitle: TextView
    /**
     * Scoped to the host activity, so other fragments of the same activity see the same wallet
     * data.
     */
    private var walletViewModel: PayViewModel? = null
    private var billingClient: PaymentsClient? = null
    private var paymentTypeListener: PaymentSelectListener? = null
    private var paymentAdapter: PaymentAdapter? = null
    private fun getFrom(): String? {
        return arguments?.getString("param_from")
    }

    private fun getAmount(): Double {
        return arguments?.getDouble("pram_amount", 0.0) ?: 0.0
    }

    private fun buildAdapter() {
        // The listener is captured here, so setPaymentTypeListener must be called before
        // onViewCreated runs. The flag is true for every source except "payment_setting".
        paymentAdapter = PaymentAdapter(paymentTypeListener, getFrom() != "payment_setting")
        creditCardRecyclerView.adapter = paymentAdapter
    }

    @OnClick(R.id.tv_add_card)
    fun onAddCardClicked() {
        AnalyticsTracker2.logEvent("Payment Payments AddPaymentMethod Clicked")
        AnalyticsTracker2.instance.logEvent("click_wallet_add_credit_card")
        context?.let {
            // Request code 300 is matched in onActivityResult to refresh the wallet after a card
            // is added.
            startActivityForResult(SelectPlatformActivity.createIntent(requireContext()), 300)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        walletViewModel = activityViewModels<PayViewModel>().value
    }

    /**
     * Called only from onViewCreated, after the adapter exists. The payments client is created
     * once and kept for later wallet updates.
     */
    private fun initData() {
        walletViewModel?.wallet?.observe(
            viewLifecycleOwner
        ) { wallet ->
            hideLoading()
            // Rebuilding the list puts the Google Pay entry back (when enabled), so the
            // ready-to-pay check has to run again after each update.
            updatePaymentList(wallet)
            checkCanUserPayWithGoogle()
        }
        if (billingClient == null) {
            billingClient = GooglePayHelper.createPaymentsClient(
                requireActivity()
            )
        }
    }

    private fun checkCanUserPayWithGoogle() {
        val request = IsReadyToPayRequest.fromJson(GooglePayHelper.getReadyToPayRequest().toString())
        // When the client has not been created, the safe calls skip the check and the Google Pay
        // entry stays in the list.
        val task = billingClient?.isReadyToPay(request)
        task?.addOnCompleteListener { task ->
            run {
                // A failed task, or a successful one reporting the device cannot pay, removes
                // the entry.
                if (!task.isSuccessful || task.result != true) {
                    // The ready-to-pay check failed or the device cannot pay
                    removeGoolePayCard()
                }
            }
        }
    }

    private fun removeGoolePayCard() {
        // Uses the same flag that decides whether updatePaymentList adds the entry.
        if (GooglePayHelper.isGooglePayEnabled()) {
            paymentAdapter?.removeGooglePayCard()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        txPaymentTitle.visibility = View.VISIBLE
        creditCardRecyclerView.visibility = View.VISIBLE
        txPaymentTitle.text = if (getFrom() == "payment_setting") {
            getString(R.string.title_confirm_payment)
        } else {
            getString(R.string.label_select_payment_method)
        }
        creditCardRecyclerView.let {
            it.layoutManager = LinearLayoutManager(context)
            val itemDecor = DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
            val divider = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_divider
            )
            // Throws if the divider drawable cannot be loaded.
            itemDecor.setDrawable(divider!!)
            it.addItemDecoration(itemDecor)
        }
        // Order matters: the adapter must exist before the observer can fill it, and the loading
        // indicator is hidden by that observer.
        buildAdapter()
        initData()
        showLoading()
        walletViewModel?.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            showLoading()
            walletViewModel?.refresh()
        }
    }

    private fun getSelectedCard(): PaymentType? {
        return arguments?.getSerializable("PARAM_CURRENT_SELECTED_CARD") as? PaymentType
    }

    private fun isOnlyPaymentCard(): Boolean {
        return arguments?.getBoolean("param_only_payment_card", false) ?: false
    }

    fun getPaymentTypes(): List<PaymentType>? {
        return paymentAdapter?.paymentTypes
    }

    fun getSelectedType(): PaymentType? {
        return paymentAdapter?.selectedType
    }

    fun setPaymentTypeListener(paymentTypeListener: PaymentSelectListener?) {
        this.paymentTypeListener = paymentTypeListener
    }

    /**
     * When accessibility is on, the focus event is sent 200 ms later, after the list has had time
     * to redraw the new selection.
     */
    fun selectPaymentType(paymentType: PaymentType?) {
        paymentAdapter?.selectPaymentType(paymentType)
        if (AccessibilityHelper.isEnabled) {
            creditCardRecyclerView.postDelayed({ findAndReadPaymentType(paymentType) }, 200)
        }
    }

    /**
     * Builds a fresh list each time. For example, with balance 20.0 and amount 25.0 from
     * "confirm_payment", the list starts with a BalancePaymentCard whose first argument is false,
     * then the saved cards, then a GooglePayCard.
     */
    private fun updatePaymentList(wallet: Wallet?) {
        val paymentTypes = ArrayList<PaymentType>()
        if (wallet?.cards != null && wallet.cards!!.isNotEmpty()) {
            paymentTypes.addAll(wallet.cards!!)
        }

        // A missing product_type argument reads as null, which is neither DEPOSIT nor ARREARS, so
        // the balance entry is still added.
        if (getFrom() == "confirm_payment") {
            val productType = arguments?.getSerializable("product_type") as? ProductType
            if (productType != ProductType.DEPOSIT && productType != ProductType.ARREARS) {
                paymentTypes.add(
                    0,
                    BalancePaymentCard(
                        (wallet?.balance ?: 0.0) >= getAmount(),
                        wallet?.balance ?: 0.0
                    )
                )
            }
        } else if (getFrom() == "payment_methods") {
            // Same balance entry, with an extra false argument, for the "payment_methods" source.
            paymentTypes.add(
                0,
                BalancePaymentCard((wallet?.balance ?: 0.0) >= getAmount(), wallet?.balance ?: 0.0, false)
            )
        }

        if (GooglePayHelper.isGooglePayEnabled()) {
            if (getFrom() != "payment_setting") {
                paymentTypes.add(GooglePayCard())
            }
        }

        // Keeps only the entries that are PaymentCard instances.
        if (isOnlyPaymentCard()) {
            val cards = paymentTypes.filterIsInstance<PaymentCard>()
            showPaymentCards(cards)
        } else {
            showPaymentCards(paymentTypes)
        }
    }

    private fun showPaymentCards(paymentTypes: List<PaymentType>?) {
        // The preselected card comes from the arguments on every update, not from the user's last
        // pick.
        paymentAdapter?.setPaymentTypes(
            paymentTypes ?: ArrayList(),
            getSelectedCard()
        )
        paymentAdapter?.notifyDataSetChanged()
        // The empty-state view appears only for a non-null list with no entries.
        llNoPaymentMethod.visibility =
            if (paymentTypes != null && paymentTypes.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun findAndReadPaymentType(paymentType: PaymentType?) {
        // A null adapter gives 0. A payment type that is not in the list gives -1, for which
        // getChildAt returns null, so no event is sent.
        val position = paymentAdapter?.paymentTypes?.indexOf(paymentType) ?: 0
        creditCardRecyclerView.getChildAt(position)?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override val layoutResId: Int get() {
        return R.layout.fragment_credit_card_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
