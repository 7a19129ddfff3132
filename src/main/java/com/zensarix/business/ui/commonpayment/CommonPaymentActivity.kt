/*
 * Pays one or more pending orders in turn, letting the user choose wallet balance, a card through
 * the Stripe PaymentSheet, or PayPal. init reads the allowed methods, the order queue and display
 * flags from the extras written by the companion factories. The wallet LiveData then builds the
 * card list, and submitting sends a CommonPayRequest for the order at currentOrderIndex. A pay
 * result either finishes that order at once or carries the keys that open the PaymentSheet. Each
 * success moves to the next order, and a timer started in onCreate ends the session after a fixed
 * time.
 */
package com.zensarix.business.ui.commonpayment

import com.zensarix.business.ui.payment.method.CardSelectionListener
import com.zensarix.business.ui.payment.method.CreditCardAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.clickWithDebounce
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.toArrayList
import com.zensarix.business.model.BalancePaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.model.PendingOrderPayment
import com.zensarix.business.model.Wallet
import com.zensarix.business.network.request.CommonPayRequest
import com.zensarix.business.ui.commonpayment.model.PaypalPayCard
import com.zensarix.business.ui.commonpayment.model.StripePayCard
import com.zensarix.business.ui.reward.AddPromoCodeActivity
import com.zensarix.business.util.AccessibilityHelper
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.PriceFormatter
import com.zensarix.business.view.activity.HomeActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.fragment.AlertDialogFactory
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.hhyu.neuron.R
import com.zensarix.business.view.fragment.LoadingDotDialog
import com.zensarix.business.viewmodels.AddPaymentViewModel
import com.zensarix.business.viewmodels.NeuronViewModel
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import databinding.CommonPaymentBinding

/**
 * Implements CardSelectionListener so the card adapter can report selections back through
 * onPaymentMethodSelected.
 */
class CommonPaymentActivity : NeuronViewModelBaseActivity(), CardSelectionListener {

    /**
     * Bound to this activity; its loading and launch LiveData are observed only once
     * startPayPalFlow runs.
     */
    private val payPlatformHelper = PayPlatformHelper(this)


    private val commonPaymentViewModel: CommonPaymentViewModel by viewModels()
    private val addPaymentViewModel: AddPaymentViewModel by viewModels()

    /**
     * Null when the extra is absent; applyWallet treats null or empty as permission to show every
     * method.
     */
    private var paymentMethods: List<PayPlatform>? = null

    private var showTemporary: Boolean? = false

    private var useRedeemTopUp: Boolean? = false


    private var businessType: BusinessType? = null

    /**
     * Filled once in init and never reordered; currentOrderIndex points at the entry being paid,
     * and orderAmount and orderId read from it.
     */
    private val pendingOrderPayments = mutableListOf<PendingOrderPayment>()

    private var wallet: Wallet? = null

    /**
     * Zero-based, and only onPaymentSucceeded advances it.
     */
    private var currentOrderIndex = 0

    /**
     * The adapter owns the authoritative selection, and requestCommonPay reads selectedPaymentType
     * from it rather than from the field below.
     */
    private val paymentAdapter by lazy { CreditCardAdapter(this, true) }

    /**
     * Last type reported to onPaymentMethodSelected; used for analytics and passed to updateCards
     * so a rebuilt list keeps the selection.
     */
    private var selectedPaymentType: PaymentType? = null

    /**
     * Created in onCreate; the PaymentSheet result always arrives at onPaymentSheetResult.
     */
    lateinit var paymentSheet: PaymentSheet

    /**
     * Both are assigned from a pay result before presentPaymentSheet reads them, so the sheet must
     * only be shown from that path.
     */
    lateinit var customerConfig: PaymentSheet.CustomerConfiguration
    lateinit var paymentIntentClientSecret: String

    /**
     * Saved in onSaveInstanceState and restored in onCreate, so a sheet that completes after the
     * activity is recreated can still query its intent.
     */
    private var paymentIntentId: String? = null

    private var loadingDialog: LoadingDotDialog? = null

    /**
     * These three flags coordinate the timeout with the sheet: a timeout while the sheet is up is
     * held in timeoutPendingAfterSheet until the sheet closes.
     */
    private var paymentSheetShowing = false
    private var timeoutPendingAfterSheet = false
    private var timedOut = false

    /**
     * Bound lazily over the view with id paymentRoot, so the first access, startTimeout in
     * onCreate, must come after the layout exists.
     */
    private val binding: CommonPaymentBinding by lazy {
        CommonPaymentBinding.bind(findViewById(R.id.paymentRoot))
            .apply { lifecycleOwner = this@CommonPaymentActivity }
    }

    /**
     * A single instance, so cancelTimeout can remove exactly the callback that startTimeout
     * posted.
     */
    private val timeoutRunnable = Runnable { onTimeout() }

    private var payPlatformObserved = false

    private var appLifecycleObserver: AppLifecycleObserver? = null

    private var timeoutDialog: AlertDialogFactory.Builder? = null

    /**
     * Guards the auto-select-and-pay step so it runs only on the first wallet emission; later
     * refetches from onResume only rebuild the cards.
     */
    private var walletLoaded = false

    /**
     * Production waits 25 × 60 × 1000 = 1,500,000 ms and other environments 300,000 ms; posting on
     * the root view runs onTimeout on the main thread.
     */
    private fun startTimeout() {
        if (!DeviceInfo.isDebugMode()) {
            binding.rootView.postDelayed(timeoutRunnable, 25 * 60 * 1000L)
        } else {
            binding.rootView.postDelayed(timeoutRunnable, 5 * 60 * 1000L)
        }
    }

    private fun cancelTimeout() {
        binding.rootView.removeCallbacks(timeoutRunnable)
    }

    private fun onTimeout() {
        Analytics.track("Payment Methods Time Out")
        timedOut = true
        // In the foreground the dialog shows now, or is deferred while the sheet is up; in the
        // background the user is sent home instead.
        if (isAppStarted()) {
            if (paymentSheetShowing) {
                timeoutPendingAfterSheet = true
            } else {
                showTimeoutDialog()
            }
        } else {
            scheduleNavigateHome()
        }
    }

    private fun showTimeoutDialog() {
        // A late timer or a deferred sheet result can arrive while the activity is closing, so the
        // dialog is skipped then.
        if (isFinishing || isDestroyed) return
        timeoutDialog = HomeDialogManager.showTimeoutDialog(this) {
            Analytics.track("Payment Methods Got It Clicked")
            finish()
        }
    }

    /**
     * Checks the whole process, not this activity: true while any activity of the app is at least
     * started.
     */
    private fun isAppStarted(): Boolean {
        return ProcessLifecycleOwner.get().lifecycle.currentState
            .isAtLeast(Lifecycle.State.STARTED)
    }

    /**
     * Posted with a 300 ms delay on the main looper, so it also works when called from a process
     * lifecycle callback.
     */
    private fun scheduleNavigateHome() {
        Handler(Looper.getMainLooper()).postDelayed({ goHomeAndFinish(this) }, 300)
    }

    private fun goHomeAndFinish(activity: Activity) {
        activity.startActivity(
            HomeActivity.newIntent(activity).apply {
                // CLEAR_TOP removes everything above an existing HomeActivity in the task, and
                // finish then closes this screen too.
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        )
        activity.finish()
    }


    /**
     * The loading dialog stays up until the wallet observer calls stopLoading.
     */
    private fun fetchUserData() {
        startLoading()
        getUserViewModel().getUserWalletInfo()
    }

    private fun observeViewModels() {

        observe(getUserViewModel().walletLiveData, Observer { wallet ->
            stopLoading()
            this.wallet = wallet
            applyWallet(wallet)
            if (!walletLoaded) {
                walletLoaded = true
                // Only an explicit list containing STRIPE preselects the card and requests payment
                // at once; a null method list does not trigger it.
                if (paymentMethods?.contains(PayPlatform.STRIPE) == true) {
                    onCardSelected(StripePayCard())
                    requestCommonPay()
                }
            }
        })
        // A check result whose data is true goes straight on to requestCommonPay.
        observe(addPaymentViewModel.confirmResultData, Observer {
            stopLoading()
            if (it.data == true) {
                requestCommonPay()
            }
        })
        // A successful setup intent counts as a paid order, so it moves the queue forward like a
        // succeeded payment.
        observe(commonPaymentViewModel.setupIntent, Observer { setupModel ->
            stopLoading()
            if (setupModel?.isSuccess() == true) {
                onPaymentSucceeded()
            } else {
                showPaymentError()
            }
        })

        // Three outcomes: status "succeeded" completes the order; a result with a paymentIntentId
        // configures and opens the sheet; anything else only hides the loading dialog.
        observe(commonPaymentViewModel.payResult, Observer {
            stopLoading()

            if (it?.status == "succeeded") {
                onPaymentSucceeded()
            } else if (it?.paymentIntentId != null) {

                // A missing client secret keeps the value from an earlier response.
                it?.clientSecret?.let {
                    paymentIntentClientSecret = it
                }

                paymentIntentId = it?.paymentIntentId

                // The customer configuration is replaced only when both the customer id and the
                // ephemeral key are present.
                if (!it?.customerId.isNullOrEmpty() && !it?.ephemeralKey.isNullOrEmpty()) {
                    customerConfig = PaymentSheet.CustomerConfiguration(
                        it?.customerId ?: "",
                        it?.ephemeralKey ?: "",
                    )
                }

                // The publishable key from the response is registered with PaymentConfiguration
                // before the sheet is shown.
                it?.publishableKey?.let {
                    PaymentConfiguration.init(
                        this,
                        it
                    )
                }
                presentPaymentSheet()

            }


        })
        observe(
            commonPaymentViewModel.generalError,
            Observer { apiError ->
                stopLoading()
                handleApiError(apiError)
            })
        // A refusal with the server's message (e.g. a balance too low) shows that message.
        observe(commonPaymentViewModel.errorMessage, Observer { message ->
            stopLoading()
            showPaymentError(message)
        })
    }

    private fun hasPaypalWallet(): Boolean {
        return wallet?.cards?.any { it.platform == PayPlatform.PAYPAL.name } == true
    }

    /**
     * The platform must be set before observing and adding, because the helper's flow depends on
     * it.
     */
    private fun startPayPalFlow() {
        payPlatformHelper.setPayPlatform(PayPlatform.PAYPAL)
        if (!payPlatformObserved) {
            payPlatformObserved = true
            observeAddPayPlatform()
        }
        payPlatformHelper.addPayPlatform()
    }


    /**
     * The helper's loading LiveData drives the same loading dialog as the rest of the screen.
     */
    private fun observeAddPayPlatform() {
        payPlatformHelper.showLoadingLiveData()?.observe(
            this,
            Observer { showLoading ->
                if (showLoading) {
                    startLoading()
                } else {
                    stopLoading()
                }
            })
        // Each intent the helper emits is launched, and its result code and data go back to
        // handleResult with a loading dialog shown.
        payPlatformHelper.launchIntentLiveData()?.observe(
            this,
            Observer { intent ->
                launchActivityForCallback(intent) { result ->
                    startLoading()
                    payPlatformHelper.handleResult(
                        resultCode = result.resultCode,
                        data = result.data
                    )
                }
            })
    }

    // ----------
    // Callbacks
    // ----------

    override fun onCardSelected(
        method: PaymentType,
        newCard: Boolean
    ) {
        // Records the choice, then mirrors it into the adapter and the accessibility announcement.
        Analytics.track(
            "Payment Methods Selected",
            listOf("type" to method.name)
        )
        selectedPaymentType = method
        updatePaymentSelection(method)
    }

    fun onPaymentMethodPicked(method: PaymentType) {
    }

    private fun openRedeemToTopUp() {
        Analytics.track("Payment Payments RedeemToTopUp Clicked")
        // On RESULT_OK the user data is fetched again, so the new balance rebuilds the cards.
        launchActivityForCallback(AddPromoCodeActivity.newIntent(this)) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                fetchUserData()
            }
        }
    }


    private fun submitPayment() {
        Analytics.track(
            event = "Payment Methods Submit Clicked",
            properties = listOf("type" to selectedPaymentType?.name)
        )

        // Uses the adapter's selection, which can differ from selectedPaymentType when the adapter
        // changed it without a callback.
        val selectedType = paymentAdapter.selectedPaymentType
        // Compared by name, because PaymentType and PayPlatform are different types.
        if (selectedType?.name == PayPlatform.PAYPAL.name) {
            // With no linked PayPal wallet, the linking flow starts and this call returns without
            // requesting payment.
            if (!hasPaypalWallet()) {
                startPayPalFlow()
                return
            }
        }
        requestCommonPay()
    }

    /**
     * With nothing selected in the adapter, no request is sent and no loading dialog appears.
     */
    private fun requestCommonPay() {
        paymentAdapter.selectedPaymentType?.let { type ->
            startLoading()
            // An id of 0 is sent as null; for example, createIntent with a null orderId gives a
            // getter value of 0L, which takeIf turns into null.
            val orderId = orderId
            commonPaymentViewModel.startPay(
                CommonPayRequest(
                    amount = orderAmount,
                    payableId = orderId.takeIf { it != 0L },
                    type = businessType?.name ?: "",
                    paymentPlatform = type.name
                )
            )
        }
    }

    /**
     * Registered with the PaymentSheet in onCreate; it clears paymentSheetShowing first so a later
     * timeout shows its dialog directly.
     */
    fun onPaymentSheetResult(result: PaymentSheetResult) {
        paymentSheetShowing = false
        Analytics.track("Payment Methods Stripe Dismiss")
        when (result) {
            is PaymentSheetResult.Completed -> {
                startLoading()
                if (timeoutPendingAfterSheet) {
                    timeoutPendingAfterSheet = false
                    showTimeoutDialog()
                }
                // Completion is confirmed with the server by the stored intent id; without one,
                // HomeActivity is started and this activity stays open.
                paymentIntentId?.let {
                    commonPaymentViewModel.queryPaymentIntent(it)
                } ?: run {
                    startActivity(HomeActivity.newIntent(this))
                }

            }

            is PaymentSheetResult.Canceled -> {
                Analytics.track("Payment Methods Stripe Canceled")
                // A timeout that fired while the sheet was up is shown once the sheet is
                // cancelled.
                if (timeoutPendingAfterSheet) {
                    timeoutPendingAfterSheet = false
                    showTimeoutDialog()
                }
            }

            is PaymentSheetResult.Failed -> {
                // On failure the deferred timeout dialog and the error dialog are both shown.
                if (timeoutPendingAfterSheet) {
                    timeoutPendingAfterSheet = false
                    showTimeoutDialog()
                }
                showPaymentError()
            }
        }
    }

    /**
     * With three orders, index 0 becomes 1, then 1 becomes 2, and at 2 ≥ 2 the activity finishes;
     * an empty queue gives 0 ≥ −1 and finishes at once.
     */
    fun onPaymentSucceeded() {
        Analytics.track(
            "Payment Methods Pay Succeeded",
            listOf("type" to selectedPaymentType?.name)
        )
        // RESULT_OK is set on the first success, so the caller sees it even if a later order is
        // left unpaid.
        setResult(Activity.RESULT_OK)
        if (currentOrderIndex >= pendingOrderPayments.size - 1) {
            finish()
        } else {
            currentOrderIndex++
            updateAmountText()
        }
    }

    /**
     * With no message, HomeDialogManager gets null and picks its own text.
     */
    private fun showPaymentError(message: String? = null) {
        Analytics.track(
            event = "Payment Methods Pay Failed",
            properties = listOf("type" to selectedPaymentType?.name)
        )
        HomeDialogManager.showMessageDialog(this, message ?: getString(R.string.payment_failed_message)) {}
    }


    // ----------
    // Lifecycle
    // ----------

    @Suppress("DEPRECATION")
    override fun init() {
        // API 33 and later use the typed overload; older versions use the deprecated one with a
        // safe cast, so a wrong type yields null.
        paymentMethods = if (DeviceInfo.isAtLeastTiramisu()) {
            intent.takeIf {
                it.hasExtra("PaymentMethods")
            }?.getSerializableExtra("PaymentMethods", Array<PayPlatform>::class.java)
        } else {
            intent.takeIf {
                it.hasExtra("PaymentMethods")
            }?.getSerializableExtra("PaymentMethods") as? Array<PayPlatform>
        }?.toList()

        // Missing extras read as false; showTemporary below follows the same rule.
        useRedeemTopUp = intent?.getBooleanExtra("useRedeemTopUp", false)

        businessType = intent?.let {
            if (DeviceInfo.isAtLeastTiramisu()) {
                it.takeIf {
                    it.hasExtra("businessType")
                }?.getSerializableExtra(
                    "businessType",
                    BusinessType::class.java
                )
            } else {
                it.takeIf {
                    it.hasExtra("businessType")
                }?.getSerializableExtra(
                    "businessType"
                ) as? BusinessType
            }
        }

        showTemporary = intent?.getBooleanExtra("showTemporary", false)




        // The queue comes from the orders extra; both factories always write at least an empty
        // list.
        val ordersFromIntent = if (DeviceInfo.isAtLeastTiramisu()) {
            intent.takeIf { it.hasExtra("orders") }
                ?.getParcelableArrayListExtra("orders", PendingOrderPayment::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.takeIf { it.hasExtra("orders") }
                ?.getParcelableArrayListExtra("orders")
        }?.toMutableList()
        // With no orders, orderAmount is 0.0 and orderId is 0, so any request goes out with a null
        // order id.
        if (!ordersFromIntent.isNullOrEmpty()) {
            pendingOrderPayments.addAll(ordersFromIntent)
        }


        // Debounced, so rapid taps do not send duplicate payment requests.
        binding.submit.clickWithDebounce { submitPayment() }

        binding.redeemToTopUp.clickWithDebounce { openRedeemToTopUp() }

        binding.temporaryHoldView.visibility =
            if (showTemporary == true) View.VISIBLE else View.GONE

        // Observers are registered before the list exists, which is safe because the wallet only
        // arrives after fetchUserData in onResume.
        observeViewModels()

        setupRecyclerView()
        updateAmountText()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the intent id and queue position that onSaveInstanceState wrote.
        savedInstanceState?.let { bundle ->
            bundle.getString("paymentIntentId")?.let {
                paymentIntentId = it
            }
            currentOrderIndex = bundle.getInt("currentOrderIndex", 0)
            walletLoaded = bundle.getBoolean("walletLoaded", false)
            updateAmountText()
        }

        // Created in onCreate so the sheet's result callback is registered before the activity
        // starts.
        paymentSheet = PaymentSheet(
            this,
            ::onPaymentSheetResult
        )

        // Started once per creation; onResume does not restart it, so the limit counts from when
        // the screen opened.
        startTimeout()

        // The first callback, which logs onAppBackgrounded, sends the user home only if the
        // timeout has already fired; the second does nothing.
        appLifecycleObserver = AppLifecycleObserver(
            {
                println("onAppBackgrounded")
                if (timedOut) {
                    scheduleNavigateHome()
                }
            },
            {
            }
        )
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver!!)
    }


    /**
     * Removing the observer stops the process-wide lifecycle from holding this activity after it
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timeoutDialog?.dismiss()
        timeoutDialog = null
        cancelTimeout()
        appLifecycleObserver?.let {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(it)
        }
    }

    /**
     * setIntent keeps the new intent in place, so onResume's handleResult call sees the same data.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (payPlatformHelper.isAwaitingResult()) {
            payPlatformHelper.handleResult(resultCode = null, data = intent)
        }
    }

    /**
     * Refetching on every resume keeps the balance current after a top-up or an external PayPal
     * step.
     */
    override fun onResume() {
        super.onResume()
        fetchUserData()
        if (payPlatformHelper.isAwaitingResult()) {
            payPlatformHelper.handleResult(resultCode = null, data = intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("paymentIntentId", paymentIntentId)
        outState.putInt("currentOrderIndex", currentOrderIndex)
        outState.putBoolean("walletLoaded", walletLoaded)
    }

    /**
     * Any open dialog is dismissed first so only one exists; with three orders at index 1, the
     * progress text gets 2 and 3.
     */
    override fun startLoading() {
        stopLoading()
        val loadingWord = if (pendingOrderPayments.size > 1) {
            getString(
                R.string.processingPaymentProgress,
                currentOrderIndex + 1,
                pendingOrderPayments.size
            )
        } else {
            getString(R.string.processingPayment)
        }
        loadingDialog = LoadingDotDialog.create(loadingWord)
        loadingDialog?.show(supportFragmentManager, "LoadingDotDialog")
    }

    override fun stopLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }


    override fun getLayoutResId(): Int =
        R.layout.activity_common_payment

    override val viewModels: List<NeuronViewModel>
        get() = emptyList()

    // ----------
    // Helpers
    // ----------

    override fun getAnalyticsName(): String = "Payment Methods Viewed"

    /**
     * Reads customerConfig and paymentIntentClientSecret, so it is called only after the pay
     * result has set them.
     */
    fun presentPaymentSheet() {


        val stripeConfig = CountryMgr.getInstance()

        // Google Pay uses the production environment only in production builds; the country and
        // currency come from StripeConfig.
        val googlePayConfiguration = PaymentSheet.GooglePayConfiguration(
            environment = if (!DeviceInfo.isDebugMode())
                PaymentSheet.GooglePayConfiguration.Environment.Production
            else
                PaymentSheet.GooglePayConfiguration.Environment.Test,
            countryCode = stripeConfig.countryCode,
            currencyCode = stripeConfig.currency.uppercase()
        )

        // Name, email, phone and address are never collected in the sheet.
        val billingConfig = PaymentSheet.BillingDetailsCollectionConfiguration(
            name = PaymentSheet.BillingDetailsCollectionConfiguration.CollectionMode.Never,
            email = PaymentSheet.BillingDetailsCollectionConfiguration.CollectionMode.Never,
            phone = PaymentSheet.BillingDetailsCollectionConfiguration.CollectionMode.Never,
            address = PaymentSheet.BillingDetailsCollectionConfiguration.AddressCollectionMode.Never
        )

        val configuration = PaymentSheet.Configuration(
            merchantDisplayName = "Neuron",
            customer = if (::customerConfig.isInitialized) customerConfig else null,
            googlePay = googlePayConfiguration,
            allowsDelayedPaymentMethods = true,
            billingDetailsCollectionConfiguration = billingConfig
        )
        // Set before showing, so a timeout during the sheet is deferred rather than shown over it.
        paymentSheetShowing = true
        paymentSheet.presentWithPaymentIntent(paymentIntentClientSecret, configuration)
        Analytics.track("Payment Methods Stripe Show")
    }

    private fun updateAmountText() {
        binding.amountText.text = PriceFormatter.format(orderAmount)
    }

    private fun applyWallet(wallet: Wallet?) {
        // Each flag is false when the method list is null.
        val enableWallet = paymentMethods?.contains(PayPlatform.WALLET) ?: false
        val enableStripe = paymentMethods?.contains(PayPlatform.STRIPE) ?: false
        val enablePaypal = paymentMethods?.contains(PayPlatform.PAYPAL) ?: false
        val payments = mutableListOf<PaymentType>()

        // A balance of 20.0 against an order of 25.0 gives isSufficient false; a null wallet
        // counts as a balance of 0.0.
        val balancePaymentCard = BalancePaymentCard(
            isWalletSupported = (wallet?.balance ?: 0.0) >= orderAmount,
            balance = wallet?.balance ?: 0.0
        )

        // A null or empty method list shows all three options; otherwise only the listed ones
        // appear, with the balance card first.
        if (paymentMethods.isNullOrEmpty() || enableWallet) {
            payments.add(0, balancePaymentCard)
        }

        // The top-up link is only ever made visible here, never hidden again.
        if (useRedeemTopUp == true) {
            binding.redeemToTopUp.visibility = View.VISIBLE
        }

        if (paymentMethods.isNullOrEmpty() || enableStripe) {
            payments.add(StripePayCard())
        }

        if (paymentMethods.isNullOrEmpty() || enablePaypal) {
            payments.add(PaypalPayCard())
        }

        showPaymentCards(payments)
    }


    private fun setupRecyclerView() {
        binding.paymentList.layoutManager = LinearLayoutManager(this)
        val divider = androidx.recyclerview.widget.DividerItemDecoration(
            this,
            DividerItemDecoration.VERTICAL
        )
        val drawable = ContextCompat.getDrawable(this, R.drawable.payment_divider)
        // Requires the divider drawable to exist.
        divider.setDrawable(drawable!!)
        binding.paymentList.addItemDecoration(divider)
        binding.paymentList.adapter = paymentAdapter
    }

    private fun showPaymentCards(items: List<PaymentType>) {
        paymentAdapter.setItems(items, selectedPaymentType)
    }

    /**
     * Falls back to 0.0 when the index is past the queue or the queue is empty.
     */
    private val orderAmount: Double
        get() = pendingOrderPayments.getOrNull(currentOrderIndex)?.amount ?: 0.0

    private val orderId: Long
        get() = pendingOrderPayments.getOrNull(currentOrderIndex)?.orderId ?: 0L

    /**
     * The adapter's selection changes at once, and the announcement follows after a delay.
     */
    fun updatePaymentSelection(selectedType: PaymentType) {

        paymentAdapter.select(selectedType)

        if (AccessibilityHelper.isAccessibilityEnabled()) {
            // The 200 ms delay gives the list time to redraw before focus is announced.
            binding.paymentList.postDelayed({
                announceSelection(selectedType)
            }, 200)
        }
    }

    private fun announceSelection(selectedType: PaymentType) {
        // A type missing from items gives −1, and getChildAt returns null for it, so no event is
        // sent.
        val index = paymentAdapter.paymentTypes.indexOf(selectedType)
        val view = binding.paymentList.getChildAt(index)
        view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    companion object {

        /**
         * Wraps a single order; a null amount becomes 0.0 and the orderId may stay null.
         */
        fun createIntent(
            context: Context,
            businessType: BusinessType,
            orderId: Long?,
            amount: Double?,
            paymentMethods: List<PayPlatform>?,
            useRedeemTopUp: Boolean? = false,
            showTemporary: Boolean? = false
        ): Intent {
            return Intent(context, CommonPaymentActivity::class.java).apply {
                putExtra("PaymentMethods", paymentMethods?.toTypedArray())
                putParcelableArrayListExtra(
                    "orders",
                    arrayListOf(PendingOrderPayment(orderId ?: 0L, amount ?: 0.0))
                )
                putExtra("businessType", businessType)
                putExtra("useRedeemTopUp", useRedeemTopUp)
                putExtra("showTemporary", showTemporary)
            }
        }

        /**
         * Passes several orders, which are paid in list order, one at a time.
         */
        fun createIntentForOrders(
            context: Context,
            businessType: BusinessType,
            orders: List<PendingOrderPayment>,
            paymentMethods: List<PayPlatform>?,
            useRedeemTopUp: Boolean?,
            showTemporary: Boolean?
        ): Intent {
            return Intent(context, CommonPaymentActivity::class.java).apply {
                putExtra("PaymentMethods", paymentMethods?.toTypedArray())
                putParcelableArrayListExtra("orders", orders.toArrayList())
                putExtra("businessType", businessType)
                putExtra("useRedeemTopUp", useRedeemTopUp)
                putExtra("showTemporary", showTemporary)
            }
        }
    }
}
