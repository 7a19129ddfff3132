/*
 * Runs the screen where a user buys a pass. It reads a Pass from the fragment arguments and gives
 * it to PassPurchaseViewModel, which holds the start date, auto-renew and chosen payment method.
 * It passes the payment itself to PayViewModel. onViewCreated attaches analytics, accessibility,
 * click and read-more handling, then binds and observes. Results come back through LiveData:
 * success opens the success screen and finishes the activity, and errors show a dialog that closes
 * it. A redirect URL opens web authorization, and a created purchase starts delayed status checks
 * on a shared main-thread Handler.
 */
package com.zensarix.business.ui.pass.purchase

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.onClickableTextChange
import com.zensarix.business.extension.onSafeClick
import com.zensarix.business.model.BalancePaymentCard
import com.zensarix.business.model.GooglePayCard
import com.zensarix.business.model.Pass
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.ui.payment.AuthorizeWebActivity
import com.zensarix.business.ui.payment.SelectPaymentMethodsActivity
import com.zensarix.business.ui.payment.method.PaymentMethodActivity
import com.zensarix.business.util.FontFamilyType
import com.zensarix.business.util.FontManager
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.activity.PurchasePassSuccessActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.fragment.LoadingDotDialog
import com.zensarix.business.viewmodels.PayViewModel
import databinding.FragmentPassPurchaseBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseLayoutFragment::class)
class PassPurchaseFragment: Hilt_PassPurchaseFragment() {
    override val layoutId = R.layout.fragment_pass_purchase
    /**
     * Resolved on first access from the arguments set by newInstance. When
     * DeviceInfo.isAtLeastTiramisu is true it uses the typed getParcelable overload; otherwise it
     * casts the untyped result. A missing or wrong-typed entry gives null and the !! throws, so
     * the fragment must always be built with a Pass.
     */
    private val pass by lazy {
        val arguments = requireArguments()
        val parcelable = if (DeviceInfo.isAtLeastTiramisu()) {
            if (arguments.containsKey(PARAM_PASS)) arguments.getParcelable(PARAM_PASS, Pass::class.java) else null
        } else {
            if (arguments.containsKey(PARAM_PASS)) arguments.getParcelable<Parcelable>(PARAM_PASS) as? Pass else null
        }
        parcelable!!
    }
    /**
     * Bound lazily to the already-inflated view, so it must only be touched once the view exists.
     * The view lifecycle owner lets data-bound LiveData stop updating when the view is torn down.
     */
    private val binding: FragmentPassPurchaseBinding by lazy {
        FragmentPassPurchaseBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }
    private val passViewModel by viewModels<PassPurchaseViewModel>()
    private val payViewModel by viewModels<PayViewModel>()
    /**
     * Reset to collapsed whenever the description's clickable-text state changes, and flipped by
     * the read-more link.
     */
    private var readMoreExpanded: Boolean = false
    /**
     * Counts status checks made since the last authorization result. openAuthorizeWebView resets
     * it to 0, and pollPaymentStatus compares it against 3.
     */
    private var retryCount = 0
    /**
     * Shared by the delayed loading and status-check callbacks; onDestroy clears it so none run
     * after the fragment is destroyed.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Created once and reused, so show and dismiss act on the same dialog instance.
     */
    private val loadingDialog by lazy {
        LoadingDotDialog.create(getString(R.string.label_processing_payment))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logPassDetailCard()

        setupPriceAndPayment()

        setupChangeStartDate()

        setupPayButtons()

        setupReadMore()

        // Runs before observing, so the view model already holds the pass when observers start
        // receiving values.
        bindPassViewModel()

        observeViewModels()
    }

    private fun bindPassViewModel() {
        passViewModel.setPass(pass)
        binding.vm = passViewModel
        binding.passData = pass
    }

    private fun observeViewModels() {
        observe(payViewModel.successLiveData) {
            navigateToPurchaseSuccess()
        }
        observe(payViewModel.errorLiveData) {
            showPayFailedDialog()
        }

        // A toast message is treated like an error and opens the same failure dialog.
        observe(payViewModel.toastMessage) {
            showPayFailedDialog()
        }

        // A null URL is ignored; only a non-null one opens the authorization screen.
        observe(payViewModel.redirectUrlLiveData) {
            it?.let { url -> openAuthorizeWebView(url) }
        }

        // Each emission schedules one delayed status check, subject to the retry limit in
        // pollPaymentStatus.
        observe(payViewModel.createdLiveData) {
            pollPaymentStatus()
        }

        observe(passViewModel.paymentMethod) {
            binding.paymentMethod.setSelectedCard(it)
        }
        observe(payViewModel.loading) { loading ->
            if (loading) showLoading() else hideLoading()
        }

        // The auto-renew text depends on both this content and the auto-renew flag below, so a
        // change to either rebuilds it.
        observe(passViewModel.autoRenewContent) {
            updateAutoRenewText()
        }

        observe(passViewModel.selectAutoRenew) {
            updateAutoRenewText()
        }
    }


    private fun setupChangeStartDate() {
        // The dialog reports through the child fragment manager under the same tag used to show
        // it. A missing PARAM_START_TOMORROW reads as false.
        childFragmentManager.setFragmentResultListener(TAG_CHANGE_PASS_START_DATE_DIALOG, this) { _, result ->
            passViewModel.setStartTomorrow(result.getBoolean(PARAM_START_TOMORROW))
        }

        binding.layoutCreditCard.setOnChangeClickListener {
            // Opens the dialog with the current start-tomorrow choice, treating null as false.
            val fragment =
                ChangePassStartDateDialog.newInstance(passViewModel.startTomorrow.value == true)
            fragment.show(childFragmentManager, TAG_CHANGE_PASS_START_DATE_DIALOG)
        }
    }

    private fun setupPriceAndPayment() {
        // Makes an assistive-service click on the payment row run the same change-payment flow as
        // a tap; returning true reports the action as handled.
        ViewCompat.replaceAccessibilityAction(
            binding.paymentMethod,
            AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
            null
        ) { _, _ ->
            changePaymentMethod()
            true
        }
        binding.layoutPrice.tvPrice.contentDescription =
            getString(R.string.label_pass_price_talk, pass.displayTitle, pass.purchasePrice.toString())
    }


    private fun setupPayButtons() {
        binding.paymentMethod.onSafeClick {
            changePaymentMethod()
        }

        binding.pay.onSafeClick {
            logPayButtonClick()
            payWithSelectedMethod()
        }
    }
    private fun setupReadMore() {
        binding.passInfo.description.onClickableTextChange { enabled ->
            binding.passInfo.showReadMore = enabled
            readMoreExpanded = false
            binding.passInfo.readMoreExpand = readMoreExpanded
        }

        binding.passInfo.readMore.onSafeClick {
            readMoreExpanded = !readMoreExpanded
            binding.passInfo.readMoreExpand = readMoreExpanded
        }
    }

    private fun logPassDetailCard() {
        val paramMap = HashMap<String, Any?>()
        // Known durations map to fixed labels; for example, a duration of 7 sends "weekly". Any
        // other duration falls back to the pass title.
        when (pass.duration) {
            3 -> paramMap["pass"] = "3_day"
            7 -> paramMap["pass"] = "weekly"
            30 -> paramMap["pass"] = "monthly"
            else -> paramMap["pass"] = pass.title
        }

        LeanplumMgr.instance.trackEvent("d_pass_detail_card", paramMap)
    }
    private fun logPayButtonClick() {
        // The raw flag is sent here and may be null, unlike the values defaulted to false below.
        LeanplumMgr.instance.trackEvent("click_pass_detail_auto_renew", mapOf("selected" to passViewModel.selectAutoRenew.value))

        val startTomorrow = passViewModel.startTomorrow.value ?: false
        val autoRenew = passViewModel.selectAutoRenew.value ?: false

        AnalyticsTracker2.logEvent("RatePass Detail PayButton Clicked", mapOf(
            "pass_id" to pass.id,
            "title" to pass.title,
            "start_tomorrow" to startTomorrow,
            "auto_renew" to autoRenew
        ))
    }
    private fun updateAutoRenewText() {
        val autoRenew = passViewModel.selectAutoRenew.value ?: false
        // With auto-renew on, the view model's content follows the bold label, and null content
        // becomes empty. With auto-renew off or unknown, a fixed cancel-any-time string is used
        // instead.
        val text = if (autoRenew) passViewModel.autoRenewContent.value.orEmpty() else getString(R.string.label_you_can_cancel_any_time)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold span from extending over the text appended after
        // the label.
        binding.tvAutoRenewText.text = SpannableStringBuilder()
            .append(getString(R.string.label_pass_auto_renew), FontManager.createTypefaceSpan(requireContext(), FontFamilyType.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(text)
    }

    private fun changePaymentMethod() {
        // Returns early when not attached, because both branches need the host activity.
        if (!isAdded) return
        val selectedPayment = passViewModel.paymentMethod.value

        if (selectedPayment == null) {
            addPaymentMethod()
        } else {
            // An expired card is not offered as the preselected payment
            val selectedIsCreditCard = selectedPayment is PaymentCard && selectedPayment.expired
            // For example, an expired PaymentCard passes null, so the selection screen opens with
            // nothing preselected. Any other type, including a valid card, is passed as is.
            val selectedPaymentType = if (selectedIsCreditCard) {
                null
            } else {
                selectedPayment
            }

            launchForResult(
                SelectPaymentMethodsActivity.createIntent(
                    requireActivity(),
                    selectedPaymentType,
                    pass
                )
            ) { result ->
                val intent = result.data
                // A missing intent, a missing extra or a value of the wrong type all give null.
                val selectedPaymentResult: PaymentType? = if (intent == null) {
                    null
                } else if (DeviceInfo.isAtLeastTiramisu()) {
                    if (intent.hasExtra(RESULT_SELECTED_PAYMENT)) intent.getSerializableExtra(RESULT_SELECTED_PAYMENT, PaymentType::class.java) else null
                } else {
                    if (intent.hasExtra(RESULT_SELECTED_PAYMENT)) intent.getSerializableExtra(RESULT_SELECTED_PAYMENT) as? PaymentType else null
                }
                // A cancelled result or one without a payment leaves the current selection
                // unchanged.
                if (result.resultCode == Activity.RESULT_OK && selectedPaymentResult != null) {
                    passViewModel.setPaymentMethod(selectedPaymentResult)
                }
            }
        }
    }

    private fun addPaymentMethod() {
        launchForResult(
            PaymentMethodActivity.createIntent(
                requireActivity()
            )
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Adding a method does not select it here; the balance and card data are reloaded
                // instead.
                passViewModel.updateDepositBalanceAndCreditCardData()
            }
        }
    }

    private fun payWithSelectedMethod() {
        val paymentType = passViewModel.paymentMethod.value
        // Branch order matters. An expired PaymentCard is caught before the final branch, so it
        // never reaches submitPayment from here.
        when {
            paymentType == null -> {
                showNoPaymentMethodDialog()
            }
            paymentType is BalancePaymentCard -> {
                submitPayment(paymentType, null)
            }
            paymentType is GooglePayCard -> {
                // No purchase is sent here; submitGooglePayToken is where a GooglePayCard purchase
                // with a token is submitted.
                requestGooglePay(pass.purchasePrice)
            }
            paymentType is PaymentCard && paymentType.expired -> {
                HomeDialogManager.showPassPurchaseWithExpiredCardDialog(requireActivity()) {
                    changePaymentMethod()
                }
            }
            else -> {
                // For a non-expired PaymentCard, the card's id fills the token slot. Any other
                // type casts to null, leaving both arguments null.
                val card = paymentType as? PaymentCard
                submitPayment(card, card?.id)
            }
        }
    }

    private fun submitPayment(paymentType: PaymentType?, googlePayToken: String?) {
        // Null auto-renew and start-tomorrow values are sent as false.
        payViewModel.purchasePass(
            pass.id,
            passViewModel.selectAutoRenew.value ?: false,
            paymentType,
            googlePayToken,
            passViewModel.startTomorrow.value ?: false,
        )
    }

    override fun submitGooglePayToken(token: String) {
        // Pairs a new GooglePayCard with the received token.
        submitPayment(GooglePayCard(), token)
    }
    private fun navigateToPurchaseSuccess() {
        startActivity(
            PurchasePassSuccessActivity.createIntent(
                requireActivity(),
                pass.purchasePrice,
                pass.duration,
                passViewModel.startTomorrow.value ?: false,
                passViewModel.paymentMethod.value
            )
        )
        // Runs after the success screen is started, so the caller gets RESULT_OK and this screen
        // closes behind it.
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    private fun showNoPaymentMethodDialog() {
        HomeDialogManager.showNoPaymentMethodDialog(requireActivity()) {
            addPaymentMethod()
        }
    }

    private fun showPayFailedDialog() {
        // Dismissing the error closes the whole activity, not just the dialog.
        HomeDialogManager.showPaymentErrorDialog(requireActivity()) { requireActivity().finish() }
    }

    override fun onDestroy() {
        // A null token removes every pending callback on this handler.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun showLoadingDelayed() {
        handler.postDelayed({
            showLoading()
        }, 500)
    }

    // Re-checks the payment status every 3 seconds, giving up after 3 attempts
    private fun pollPaymentStatus() {
        // Example: after authorization resets the count to 0, three created events each schedule a
        // check that raises it to 1, 2 and 3. A fourth event shows the failure dialog instead.
        if (retryCount >= 3) {
            showPayFailedDialog()
            return
        }
        handler.postDelayed({
            payViewModel.checkServerPurchaseIntentStatus()
            // The count rises only when the delayed check actually runs, not when it is scheduled.
            retryCount++
        }, 3000)
    }

    private fun openAuthorizeWebView(url: String) {
        launchForResult(AuthorizeWebActivity.buildIntent(requireActivity(), url)) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // On successful authorization the retry budget restarts and the loader appears
                // after 500 ms. The first status check follows after 3 seconds and is not counted
                // against the limit.
                retryCount = 0
                showLoadingDelayed()
                handler.postDelayed({
                    payViewModel.checkServerPurchaseIntentStatus()
                }, 3000)
            } else {
                // A cancelled or failed authorization hides any loader without checking the
                // status.
                hideLoading()
            }
        }
    }

    override fun showLoading() {
        loadingDialog.show(childFragmentManager, "LoadingDotDialog")
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    companion object {
        private const val PARAM_PASS = "PARAM_PASS"
        private const val PARAM_START_TOMORROW = "PARAM_START_TOMORROW"
        private const val RESULT_SELECTED_PAYMENT = "RESULT_SELECTED_PAYMENT"
        private const val TAG_CHANGE_PASS_START_DATE_DIALOG = "ChangePassStartDateDialog"
        /**
         * Stores the pass under PARAM_PASS, where the lazy pass property expects it.
         */
        fun newInstance(pass: Pass): PassPurchaseFragment {
            val fragment = PassPurchaseFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(PARAM_PASS, pass)
            }
            return fragment
        }
    }
}
