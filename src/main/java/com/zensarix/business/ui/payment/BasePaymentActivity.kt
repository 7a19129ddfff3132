/*
 * Base for a confirm-payment screen: it shows a card list fragment, lets the user pick a payment
 * type, and starts the payment either through Google Pay or through the subclass's startPay.
 * PayViewModel events drive what happens next. A created event polls the server status a limited
 * number of times, and a redirect URL opens 3DS authorization. Success refreshes pending trips and
 * then calls refreshPaymentState, while errors and messages end in showPayFailure. Subclasses
 * supply the amount, the button layout and the analytics event names.
 */
package com.zensarix.business.ui.payment

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.BalancePaymentCard
import com.zensarix.business.model.GooglePayCard
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.ui.payment.method.CardSelectionListener
import com.zensarix.business.ui.payment.method.CreditCardListFragment
import com.zensarix.business.ui.payment.method.PaymentMethodActivity
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.PayViewModel
import databinding.ActivityConfirmPaymentBinding

abstract class BasePaymentActivity : PaymentActivityBase(), CardSelectionListener {

    /**
     * The last card the user chose. It is handed to a newly built card fragment so that the
     * fragment starts with this selection.
     */
    private var selectedCard: PaymentType? = null
    /**
     * Counts the delayed status checks run since the last 3DS success. scheduleRetry stops once it
     * reaches 3.
     */
    private var retryCount = 0

    abstract val amount: Double
    abstract val isSubmitVisible: Boolean
    abstract val paymentEventName: String
    abstract val payFailedEvent: String
    abstract val currentCardId: String

    override fun getLayoutId() = R.layout.activity_confirm_payment

    /**
     * This binds to an already inflated view, so it can only be read after the layout from
     * getLayoutId is in place.
     */
    protected val binding: ActivityConfirmPaymentBinding by lazy {
        ActivityConfirmPaymentBinding.bind(findViewById(R.id.root))
            .apply { lifecycleOwner = this@BasePaymentActivity }
    }

    protected val payViewModel: PayViewModel by viewModels()
    protected val paymentViewModel: PaymentViewModel by viewModels()

    override fun getScreenName(): String =
        "confirm_payment_screen"

    override val viewModels: List<NeuronViewModel>
        get() = listOf(payViewModel, paymentViewModel)

    protected open val isCardAddAllowed: Boolean
        get() = allowCardAdd

    private var allowCardAdd = false

    /** Off by default; a screen that pays orders offers the wallet's balance beside the cards. */
    protected open val isWalletAvailable: Boolean = false

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Back key presses are consumed while the activity is resumed, so they never reach the
        // default back handling. All other keys pass through.
        return if (event?.keyCode == KeyEvent.KEYCODE_BACK && isResumed) true
        else super.dispatchKeyEvent(event)
    }

    /**
     * initPaymentViews runs before initPayButtons because updateSubmitUi sets
     * updatePaymentMethod's visibility, and initPayButtons only attaches listeners to visible
     * buttons.
     */
    override fun init() {
        super.init()
        setupToolbar()
        observeViewModels()
        initPaymentViews()
        setCancelable2(false)
        initPayButtons()
        checkCardsAvailable()
    }

    private fun checkCardsAvailable() {
        val wallet = sharedPreferenceMgr.getWallet()
        // A missing wallet and a wallet with no cards both open the dialog.
        if (wallet?.cards.isNullOrEmpty()) showNoCardsDialog()
    }

    private fun showNoCardsDialog() {
        val hasPendingTrips = !sharedPreferenceMgr.user?.myPassList.isNullOrEmpty()
        HomeDialogManager.instance.showAddCardDialog(this, hasPendingTrips) {
            launchIntentForResult(PaymentMethodActivity.createIntent(this)) {
                // Once a card has been added, the wallet is reloaded. The walletLiveData observer
                // hides the loading indicator again.
                if (it.resultCode == RESULT_OK) resetAfterPayment()
            }
        }
    }

    private fun resetAfterPayment() {
        onShowLoading()
        getUserViewModel().getUserWalletInfo()
    }

    /**
     * The selected flag is ignored. The card is stored and pushed back into the fragment as its
     * selection.
     */
    override fun onCardSelected(card: PaymentType, selected: Boolean) {
        selectedCard = card
        findCardFragment()?.selectPaymentType(card)
    }

    override fun onCardUnselected(card: PaymentType) {}

    override fun onGooglePayResult(paymentToken: String?) {
        onShowLoading()
        // The token may be null and is passed through as is.
        startPay(GooglePayCard(), paymentToken)
    }

    abstract fun startPay(type: PaymentType, googlePayToken: String? = null)
    abstract fun refreshPaymentState()

    private fun confirmPayment(buttonEvent: String) {
        // With no selected card, only a toast is shown; nothing is tracked and no payment starts.
        val card = findCardFragment()?.getSelectedCard() ?: return showToast(R.string.payment_no_card)

        trackPaymentMethod(card, buttonEvent)
        onShowLoading()

        // For Google Pay the charge happens later: the result arrives in onGooglePayResult, which
        // calls startPay.
        if (card is GooglePayCard) requestGooglePay(amount) else startPay(card)
    }

    private fun trackPaymentMethod(card: PaymentType, buttonEvent: String) {
        // For example, a PaymentCard whose isPaypalCard() is true is reported as "paypal". Unknown
        // types fall back to "creditcard".
        val methodType = when (card) {
            is GooglePayCard -> "googlepay"
            is PaymentCard -> if (card.isPaypalCard()) "paypal" else "creditcard"
            is BalancePaymentCard -> "wallet"
            else -> "creditcard"
        }

        AnalyticsTracker2.trackEvent(buttonEvent, mapOf("payment_method" to methodType))
        LeanplumMgr.getLazyInstance().track("click_confirm_payment")
    }

    private fun initPayButtons() {
        if (binding.pay.isVisible)
            // The value of currentCardId becomes the analytics event name in trackPaymentMethod.
            binding.pay.setOnSafeClickListener { confirmPayment(currentCardId) }
        if (binding.updatePaymentMethod.isVisible)
            binding.updatePaymentMethod.setOnSafeClickListener { confirmPayment(currentCardId) }
    }

    private fun findCardFragment() =
        supportFragmentManager.findFragmentById(R.id.credit_card_container) as? CreditCardListFragment

    private fun addCardFragment(amount: Double) {
        val fragment = CreditCardListFragment.newInstance(
            from = "confirm_payment",
            totalAmount = amount,
            selectCard = selectedCard,
            isWalletAvailable = isWalletAvailable,
            isAddAllowed = isCardAddAllowed
        )
        fragment.listener = this
        // replace, rather than add, keeps a single list fragment in the container when this runs
        // again.
        supportFragmentManager.beginTransaction()
            .replace(R.id.credit_card_container, fragment, "CreditCardListFragment")
            .commit()
    }

    private fun observeViewModels() {
        // Success does not close the screen. It refreshes pending trips, and the
        // pendingTripsRefreshed observer then tracks the event and calls refreshPaymentState.
        observe(payViewModel.successEvent) {
            onHideLoading()
            paymentViewModel.refreshPendingTrips()
        }

        observe(payViewModel.errorEvent) {
            onPayFailed()
        }

        observe(payViewModel.message) { message ->
            onPayFailed(message)
        }

        observe(payViewModel.redirectUrlEvent) { url ->
            url?.let { authorize3DS(it) }
        }

        observe(payViewModel.createdEvent) {
            scheduleRetry()
        }

        observe(getUserViewModel().walletLiveData) {
            onHideLoading()
        }

        observe(paymentViewModel.pendingTripsRefreshed) {
            AnalyticsTracker2.trackEvent(paymentEventName)
            refreshPaymentState()
        }
    }

    private fun scheduleRetry() {
        // Each created event schedules one status check 3000 ms later, and the counter rises only
        // when that check runs. After three checks have run, the next created event fails the
        // payment.
        if (retryCount >= 3) return onPayFailed()
        Handler(Looper.getMainLooper()).postDelayed({
            payViewModel.checkServerPurchaseIntentStatus()
            retryCount++
        }, 3000)
    }

    private fun onPayFailed(message: String? = null) {
        AnalyticsTracker2.trackEvent(payFailedEvent)
        // The failure event is always tracked, but the UI is only touched while the activity is
        // alive.
        if (!isFinishing && !isDestroyed) {
            onHideLoading()
            showPayFailure(message)
        }
    }

    abstract fun showPayFailure(message: String?)

    // Shows the loading indicator again shortly after returning from 3DS authorization
    private fun postHideLoading() {
        Handler(Looper.getMainLooper()).postDelayed({ onShowLoading() }, 500)
    }

    private fun authorize3DS(url: String) {
        launchIntentForResult(AuthorizeWebActivity.buildIntent(this, url)) {
            if (it.resultCode == RESULT_OK) {
                // Resetting the counter gives the polling after authorization a full set of three
                // retries.
                retryCount = 0
                postHideLoading()
                Handler(Looper.getMainLooper()).postDelayed(
                    { payViewModel.checkServerPurchaseIntentStatus() }, 3000
                )
            } else {
                // If authorization is cancelled or fails, the spinner is simply hidden with no
                // failure reported.
                onHideLoading()
            }
        }
    }

    protected fun initPaymentViews() {
        val price = amount
        addCardFragment(price)
        updateSubmitUi(price)
    }

    private fun updateSubmitUi(amount: Double) {
        // Exactly one of the submit container and the update button is visible. The formatted
        // amount is filled in only when the submit container is shown.
        binding.submitContainer.isVisible = isSubmitVisible
        binding.updatePaymentMethod.isVisible = !isSubmitVisible
        if (isSubmitVisible) {
            binding.amount.text = CurrencyFormatter.formatAmount(amount)
        }
    }
}
