/*
 * Collects card details for a new payment method, either typed into the Stripe card widget or
 * filled from the camera scanner, and submits them through PaymentViewModel. Submission runs from
 * validateAndSubmit to submitCard and then viewModel.setupPayment. The view model's
 * setupPaymentResult, setupIntent and errors streams are observed in initObservers and feed the
 * result handlers. A successful response either finishes at once or opens AuthorizeWebActivity,
 * and on return the setup intent status is queried again. Any field gaining focus hides the
 * scanner, and hideScannerView and startScanner toggle the same three views in opposite
 * directions.
 */
package com.zensarix.business.ui.payment.method

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.addpay.SetupIntentStatus
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnClickWithDelay
import com.zensarix.business.model.SetupIntent
import com.zensarix.business.model.SetupPaymentResponse
import com.zensarix.business.security.Secrets
import com.zensarix.business.ui.payment.AuthorizeWebActivity
import com.zensarix.business.ui.payment.PaymentViewModel
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.KeyboardUtil
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.viewmodels.NeuronViewModel
import com.stripe.android.model.Address
import com.stripe.android.model.CardParams
import com.stripe.android.stripecardscan.cardscan.CardScanSheet
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult
import com.stripe.android.stripecardscan.scanui.ScanFragment
import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.CvcEditText
import com.stripe.android.view.ExpiryDateEditText
import com.stripe.android.view.StripeEditText
import databinding.ActivityAddPaymentCardBinding
import kotlinx.coroutines.launch

class AddPaymentCardActivity : NeuronViewModelBaseActivity() {
    companion object IntentFactory {
        fun createIntent(context: Context): Intent {
            return Intent(context, AddPaymentCardActivity::class.java)
        }
    }

    /**
     * The base class inflates this layout; binding later binds to its R.id.root view.
     */
    override fun getLayoutResId(): Int = R.layout.activity_add_payment_card

    override fun getScreenName(): String = "add_card_screen"

    override fun getAnalyticsEventName(): String =
        "Payment AddCard Viewed"

    /**
     * Only this screen's PaymentViewModel is exposed to the base class.
     */
    override val viewModels: List<NeuronViewModel>
        get() = listOf(viewModel)

    /**
     * Assigned in initScanCard, which init runs before any scan button can be clicked;
     * startScanner relies on it being set.
     */
    private lateinit var  cardScanSheet: CardScanSheet

    /**
     * Lazy, so the first access must come after the layout has been inflated; it then also becomes
     * the lifecycle owner of the binding.
     */
    private val binding: ActivityAddPaymentCardBinding by lazy {
        ActivityAddPaymentCardBinding.bind(findViewById(R.id.root)).also {
            it.lifecycleOwner = this
        }
    }

    private val viewModel: PaymentViewModel by viewModels()

    /**
     * Looked up by id inside the Stripe widget, so these inner fields can be styled, focused and
     * checked one by one.
     */
    private val cardNumberEditText: CardNumberEditText by lazy {
        binding.cardInputWidget.findViewById(R.id.card_number_edit_text)
    }

    private val expiryDateEditText: ExpiryDateEditText by lazy {
        binding.cardInputWidget.findViewById(R.id.expiry_date_edit_text)
    }

    private val cvcEditText: CvcEditText by lazy {
        binding.cardInputWidget.findViewById(R.id.cvc_edit_text)
    }

    /**
     * These three widget fields drive the shared focus background and the scanner-hiding focus
     * listener.
     */
    private val cardInputWidgets: List<StripeEditText> by lazy {
        listOf<StripeEditText>(cardNumberEditText, expiryDateEditText, cvcEditText)
    }

    /**
     * The back gesture records the return analytics events before closing; onOptionsItemSelected
     * sends menu taps through this same callback.
     */
    override fun initBackPressedCallback() {
        onBackPressedDispatcher.addCallback {
            AnalyticsTracker2.track("Payment AddPaymentMethod Return Clicked")
            LeanplumMgr.lazyInstance.trackEvent("click_add_payment_method_return")
            finish()
        }
    }

    override fun init() {
        setCancelable2(false)

        initScanCard()

        setupCardInputs()

        setupCvcFocusListener()

        setupPostalCodeField()

        initSubmit()

        initObservers()
    }

    private fun initObservers() {
        // Both result streams can end in onPaymentMethodAdded: a direct success here, or a SUCCEED
        // status after the authorization page.
        observe(viewModel.setupPaymentResult) { result ->
            handleSetupPaymentResponse(result)
        }
        observe(viewModel.setupIntent) { result ->
            handleSetupIntent(result)
        }
        // Shows detailed when it is non-empty and falls back to message otherwise; for example,
        // detailed null or "" shows the message, while detailed "Card expired" shows that text.
        observe(viewModel.errors) { error ->
            handleApiError(error) { bizError ->
                showError((bizError.detailed ?: "").run {
                    ifEmpty { bizError.message }
                })
            }
        }
    }

    private fun handleSetupIntent(result: SetupIntent?) {
        // A null result or any unlisted status reaches the else branch, which shows the failure
        // dialog with no message.
        when (result?.setupIntentStatus) {
            SetupIntentStatus.SUCCEED -> {
                onPaymentMethodAdded()
            }
            SetupIntentStatus.DECLINED -> {
                showError(getString(R.string.msg_card_bind_count_exceeded))
            }
            SetupIntentStatus.DUPLICATED_DECLINED -> {
                HomeDialogManager.showDuplicateCardDialog(this)
            }
            SetupIntentStatus.PREPAID_DECLINED -> {
                HomeDialogManager.showPrepaidDialog(this)
            }
            SetupIntentStatus.BLOCKED -> {
                HomeDialogManager.showCardBindBlockedDialog(this)
            }
            else -> {
                showError()
            }
        }
    }

    /**
     * When result is null, or is neither succeeded nor requiring action, or carries no redirect
     * URL, nothing happens here.
     */
    private fun handleSetupPaymentResponse(result: SetupPaymentResponse?) {
        // 创建支付渠道成功后返回的状态 isSucceeded 和需要跳转处理 isRequiresAction
        if (result != null && result.isSucceeded) {
            onPaymentMethodAdded()
        } else if (result != null && result.isRequiresAction) {
            result.redirectUrl?.also {
                val intent = AuthorizeWebActivity.buildIntent(this, it)
                // Only RESULT_OK from the authorization page triggers a new status query; any
                // other result code leaves the screen unchanged.
                launchIntentForResult(intent) { result ->
                    if (result.resultCode == Activity.RESULT_OK) { // 回到本界面，继续请求 setupIntent 获取支付状态
                        viewModel.querySetupIntent()
                    }
                }
            }
        }
    }

    private fun setupPostalCodeField() {
        // US region shows the zip code label, and every other region shows the postcode label.
        val postalCodeLabel =
            if (AppSettings2.getInstance().isUsRegion()) R.string.label_zip_code else R.string.label_postcode
        binding.postalCode.hint = getString(postalCodeLabel)
        binding.postalCode.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideScannerView()
            }
        }
    }

    private fun setupCardInputs() {
        // Every widget field gets the same text style and hint colour, and any focus change
        // refreshes the container background.
        for (widget in cardInputWidgets) {
            widget.setTextAppearance(R.style.TextAppearance_Regular_Gray14_SP16)

            // 输入框提示文字颜色
            widget.setHintTextColor(ContextCompat.getColor(applicationContext,R.color.slate_6))
            widget.setOnFocusChangeListener { _, hasFocus ->
                updateInputBackground()
                if (hasFocus) {
                    hideScannerView()
                }
            }
        }
        // The widget's own postal code input is turned off because postalCode in the layout
        // collects it; submitCard copies that value into the address.
        binding.cardInputWidget.postalCodeEnabled = false
        // Sets the keyboard action on the CVC field to Next instead of finishing input there.
        cvcEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
        // Sets the initial background before any field has taken focus.
        updateInputBackground()
    }

    private fun setupCvcFocusListener() {
        // Attached to the card holder name field: focusing it closes the scanner like the other
        // inputs.
        binding.cardHolderName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideScannerView()
            }
        }
    }

    private fun initSubmit() {
        binding.submit.setOnClickWithDelay {
            validateAndSubmit()
        }

        // 点击周围区域，收回键盘
        binding.root.setOnClickWithDelay {
            hideScannerView()
            binding.root.clearFocus()
            KeyboardUtil.hideKeyboard(binding.root)
        }
    }

    private fun initScanCard() {
        // The same onScanFinished callback is passed again in startScanner when the fragment is
        // attached.
        cardScanSheet = CardScanSheet.create(this, Secrets.getStripeKey(), ::onScanFinished)

        binding.scanCard.setOnClickWithDelay {
            requestCameraPermission()
        }

        // Customises the scanner UI each time a ScanFragment attaches to this activity's fragment
        // manager.
        supportFragmentManager.addFragmentOnAttachListener { _, f ->
            if (f is ScanFragment) {
                // The layout listener is added once the fragment's lifecycle event targets RESUMED
                // or later, because it needs the fragment's view.
                f.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event.targetState.isAtLeast(Lifecycle.State.RESUMED)) {

                        // Runs on each layout pass of the scan view, so the title change and icon
                        // hiding are applied again after every relayout.
                        f.requireView().viewTreeObserver.addOnGlobalLayoutListener {
                            val title = findViewById<TextView>(R.id.title)
                            title?.let {
                                // Detaches the title from whatever it sat below and pins it to the
                                // parent's bottom with a 48dp margin.
                                val params = title.layoutParams as ConstraintLayout.LayoutParams
                                params.topToBottom = ConstraintLayout.LayoutParams.UNSET
                                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                params.bottomMargin = title.resources.getDimension(R.dimen.dp_48).toInt()
                                title.layoutParams = params

                                title.text = getString(R.string.label_position_card_in_frame)
                            }

                            // 隐藏中央默认显示的一个 icon
                            (f.view as? ViewGroup)?.children?.filterIsInstance<ImageView>()
                                ?.forEach {
                                    it.visibility = View.GONE
                                }
                        }
                    }
                })
            }
        }
    }

    private fun requestCameraPermission() {
        KeyboardUtil.hideKeyboard(binding.root)
        // Scanning starts only when the permission request returns true; a refusal leaves the form
        // as it was.
        lifecycleScope.launch {
            val camera =
                requestPermissionAccess(
                    Manifest.permission.CAMERA,
                    title = R.string.camera_access_title,
                    description = R.string.camera_access_for_scan_card,
                )
            if (camera) {
                startScanner()
            }
        }
    }

    /**
     * The scanner takes the place of the scan and submit buttons until hideScannerView restores
     * them.
     */
    private fun startScanner() {
        binding.scannerContainer.visibility = View.VISIBLE
        binding.scanCard.visibility = View.GONE
        binding.submit.visibility = View.GONE
        binding.root.clearFocus()

        cardScanSheet.attachCardScanFragment(this, supportFragmentManager, R.id.scanner_container, ::onScanFinished)
    }

    /**
     * Every outcome closes the scanner first, so the form is visible again whether the scan
     * completed, failed or was cancelled.
     */
    private fun onScanFinished(result: CardScanSheetResult) {
        hideScannerView()

        when (result) {
            is CardScanSheetResult.Completed -> {
                // Only the card number comes from the scan; expiry, CVC, name and postal code
                // still have to be typed.
                binding.cardInputWidget.setCardNumber(result.scannedCard.pan)

                // Focus moves to expiry after 100 ms only when it is empty, so an expiry already
                // entered is left alone.
                if (expiryDateEditText.text.isNullOrEmpty()) {
                    expiryDateEditText.postDelayed({
                        expiryDateEditText.requestFocus()
                    }, 100)
                }
            }
            is CardScanSheetResult.Failed -> {
                showToast(result.error.message)
            }
            is CardScanSheetResult.Canceled -> {
            }
        }
    }

    /**
     * Checks run in on-screen order, and the first failing field gets focus and stops the submit.
     * CVC, name and postal code are only checked for being non-empty.
     */
    private fun validateAndSubmit() {
        if (!cardNumberEditText.isCardNumberValid) {
            cardNumberEditText.requestFocus()
            return
        }

        if (!expiryDateEditText.isDateValid) {
            expiryDateEditText.requestFocus()
            return
        }

        if (cvcEditText.text.isNullOrEmpty()) {
            cvcEditText.requestFocus()
            return
        }

        if (binding.cardHolderName.text.isNullOrEmpty()) {
            binding.cardHolderName.requestFocus()
            return
        }

        if (binding.postalCode.text.isNullOrEmpty()) {
            binding.postalCode.requestFocus()
            return
        }

        submitCard()
    }

    private fun submitCard() {
        // When the widget yields no card params, nothing is submitted and no message is shown.
        binding.cardInputWidget.cardParams?.let {
            val cardParams = it.copy(
                name = binding.cardHolderName.text,
                address = Address(
                    postalCode = binding.postalCode.text
                )
            )
            // Checked on the device before any network call; a match shows the same dialog as a
            // DUPLICATED_DECLINED server status.
            val isDuplicated = hasDuplicateCard(cardParams)
            if (isDuplicated) {
                // 重复添加信用卡，提示
                HomeDialogManager.showDuplicateCardDialog(this)
                return
            }
            AnalyticsTracker2.track("Payment AddCard Confirm Clicked")
            LeanplumMgr.lazyInstance.trackEvent("click_add_credit_card")

            viewModel.setupPayment(cardParams)
        }
    }

    /**
     * Returns true at the first saved card that isDuplicateCard reports for these params; a
     * missing user, wallet or card list gives false.
     */
    private fun hasDuplicateCard(cardParams: CardParams): Boolean {
        val user = SharedPreferenceMgr.getInstance().user
        user?.let {
            val cards = it.wallet?.cards

            cards?.forEach { card ->
                if (card.isDuplicateCard(cardParams)) {
                    return true
                }
            }
        }
        return false
    }

    private fun updateInputBackground() {
        // True when any one of the three widget fields has focus, for example the CVC field alone
        // is enough to show the focused border.
        var hasFocus = false
        for (widget in cardInputWidgets) {
            if (widget.isFocused) {
                hasFocus = true
                break
            }
        }
        binding.cardContainer.background = getInputBackground(hasFocus)
    }

    private fun getInputBackground(hasFocus: Boolean): Drawable? {
        return ContextCompat.getDrawable(
            this,
            if (hasFocus) {
                R.drawable.bg_card_number_focused
            } else {
                R.drawable.bg_card_number_normal
            }
        )
    }

    private fun hideScannerView() {
        // Any exception from removing the scan fragment is printed, and the views below are still
        // reset.
        try {
            CardScanSheet.removeCardScanFragment(supportFragmentManager)
        } catch (e: Exception) {
            e.printStackTrace()

        }
        binding.scannerContainer.visibility = View.GONE
        binding.scanCard.visibility = View.VISIBLE
        binding.submit.visibility = View.VISIBLE
    }

    /**
     * errorMsg defaults to null, as in the unknown-status branch of handleSetupIntent.
     */
    private fun showError(errorMsg: String? = null) {
        val params = listOf(
            Pair("payment_method", "creditcard")
        )
        AnalyticsTracker2.track("Payment AddPaymentMethod Failed", params)
        LeanplumMgr.lazyInstance.trackEvent("add_credit_card_failed")
        HomeDialogManager.showSaveCardFailedDialog(this, errorMsg)
    }

    private fun onPaymentMethodAdded() {
        val params = listOf(
            Pair("payment_method", "creditcard")
        )
        AnalyticsTracker2.track("Payment AddPaymentMethod Succeeded", params)
        LeanplumMgr.lazyInstance.trackEvent("add_credit_card_succeed")
        ToastHelper.showSuccessId(R.string.label_payment_method_successfully_added, "active")

        // RESULT_OK tells the launching screen that a card was added.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Every menu item, not just home, is treated as back and consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
