/*
 * Shows one pass's details and runs its purchase. onViewCreated collects passViewModel.uiState and
 * re-renders through renderPass on each non-null pass. onPayClicked branches on the chosen payment
 * type: it asks for a method, submits directly, or first opens the Google Pay sheet, whose result
 * onActivityResult turns into a Stripe payment method before submitRatePass. payViewModel's
 * LiveData then drive the outcome: a 3DS redirect, polling of the purchase status, or a success or
 * failure dialog. retryCount is shared by the polling and 3DS paths.
 */
package com.zensarix.business.ui.pass.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnSingleClickListener
import com.zensarix.business.model.ActivePass
import com.zensarix.business.model.BalancePaymentCard
import com.zensarix.business.model.GooglePayCard
import com.zensarix.business.model.Pass
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.ui.pass.PassViewModel
import com.zensarix.business.ui.pass.PassPurchaseState
import com.zensarix.business.ui.payment.AuthorizeWebActivity
import com.zensarix.business.ui.payment.SelectPaymentMethodsActivity
import com.zensarix.business.ui.payment.method.PaymentMethodActivity
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.GooglePayHelper
import com.zensarix.business.util.ResourceFormatter
import com.zensarix.business.util.StripeConfig
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.fragment.NeuronViewModelBaseFragment
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.PayViewModel
import com.stripe.android.ApiResultCallback
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import databinding.FragmentPassDetailBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale

class PassDetailFragment : NeuronViewModelBaseFragment() {
    private var purchaseDialog: PassPurchaseDialog? = null
    /**
     * Counts scheduled status checks for pollPayStatus; it is reset to 0 only after a successful
     * 3DS authorization.
     */
    private var retryCount = 0

    override val layoutResId: Int
        get() = R.layout.fragment_pass_detail

    private val googlePayClient by lazy { GooglePayHelper.createClient(requireContext()) }

    /**
     * Built on first access and cached by lazy, so the first access must come after the view
     * exists, or requireView throws.
     */
    private val binding: FragmentPassDetailBinding by lazy {
        FragmentPassDetailBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Both are activity-scoped, so their state is shared with anything else in the host activity
     * that uses the same ViewModel types.
     */
    private val payViewModel: PayViewModel by activityViewModels()
    private val passViewModel: PassViewModel by activityViewModels()

    /**
     * Only passViewModel is returned here; payViewModel is wired up by hand in observeViewModels.
     */
    override val viewModels: List<NeuronViewModel>
        get() = listOf(passViewModel)

    companion object {
        fun newInstance() = PassDetailFragment()
    }

    private fun observeViewModels() {
        observe(payViewModel.successLiveData) {
            showPassSuccessDialog()
        }
        observe(payViewModel.toastMessage) { showPayFailedDialog() }
        observe(payViewModel.errorLiveData) { showPayFailedDialog() }
        // A null redirect URL is ignored; a non-null one starts 3DS authorization.
        observe(payViewModel.redirectUrlLiveData) {
            if (it != null) show3dsAuthorization(it)
        }
        // A created purchase intent is confirmed by polling instead of being treated as final.
        observe(payViewModel.createdLiveData) {
            pollPayStatus()
        }
        observe(payViewModel.loading) {
            if (it) showLoading() else hideLoading()
        }
    }

    /**
     * With retryCount at 0, 1 or 2, a check is posted 3000 ms later; at 3 the failure dialog is
     * shown instead. The counter rises only when the delayed check runs, so calls made before then
     * still see the old count.
     */
    private fun pollPayStatus() {
        if (retryCount < 3) {
            Handler(Looper.getMainLooper()).postDelayed({
                payViewModel.checkServerPurchaseIntentStatus()
                retryCount++
            }, 3000)
        } else {
            showPayFailedDialog()
        }
    }

    /**
     * Returning true consumes every touch on the root view, so touches do not reach views behind
     * this fragment; it is installed in onViewCreated.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Suppress("UNUSED_PARAMETER")
    private fun consumeTouch(v: View, event: MotionEvent): Boolean {
        return true
    }

    /**
     * On RESULT_OK the counter is reset, loading appears after 500 ms and the status check runs
     * after 3000 ms; any other result just hides loading.
     */
    private fun show3dsAuthorization(url: String) {
        launchActivityForResult(AuthorizeWebActivity.buildIntent(requireActivity(), url)) {
            if (it.resultCode == Activity.RESULT_OK) {
                retryCount = 0
                Handler(Looper.getMainLooper()).postDelayed({
                    showLoading()
                }, 500)
                Handler(Looper.getMainLooper()).postDelayed({
                    payViewModel.checkServerPurchaseIntentStatus()
                }, 3000)

            } else {
                hideLoading()
            }
        }
    }

    private fun showPurchaseDialog() {
        // If create returns null, purchaseDialog becomes null and the later dismiss in
        // showPassSuccessDialog does nothing.
        purchaseDialog = PassPurchaseDialog.create()?.also {
            it.show(childFragmentManager, "PassPurchaseDialog")
        }
    }

    private fun submitRatePass(state: PassPurchaseState, paymentMethodId: String?) {
        // The event is tracked before the null check, so it is recorded even when the missing pass
        // id means nothing is submitted.
        AnalyticsTracker2.trackEvent("Payment RatePass Succeed")
        state.pass?.id?.let { passId->
            payViewModel.purchasePass(
                passId,
                state.renewable,
                state.paymentType,
                paymentMethodId,
                false
            )
        }
    }

    private fun renderPass(pass: Pass, activePass: ActivePass?) {
        // This only ever turns the label on; it is never hidden here.
        if (activePass !=null) binding.haveActivePass.isVisible = true
        binding.title.text = pass.title
        // A duration of 1 gives "1" plus the day string, and 3 gives "3" plus the days string.
        binding.durationItem.description = "${pass.duration} ${getString(if (pass.duration > 1) R.string.label_duration_days else R.string.label_duration_day)}"
        // A type not listed leaves the benefit item as it was in the layout.
        when (pass.type) {
            "FREE_MINUTES" -> {
                binding.benefitItem.title = getString(R.string.unlimited_riding_time)
                binding.benefitItem.description = "${pass.freeMinutes} ${getString(R.string.minutes_per_day)}"
                binding.benefitItem.icon =
                    baseActivity.baseContext.getDrawable(R.drawable.pass_duration)
            }

            "MINUTES_BUNDLE" -> {
                binding.benefitItem.title = getString(R.string.unlimited_riding_time)
                // Singular or plural label: a freeMinutes value of 1 uses the minute string, and
                // anything above 1 uses minutes.
                binding.benefitItem.description = "${pass.freeMinutes} ${getString(if (pass.freeMinutes > 1) R.string.minutes else R.string.minute)}"
                binding.benefitItem.icon =
                    baseActivity.baseContext.getDrawable(R.drawable.pass_duration)
                binding.bundleLabel.isVisible = true
            }

            "DISCOUNT_UNIT_FEE" -> {
                binding.benefitItem.title = getString(R.string.label_price_discount)
                binding.benefitItem.description = "${pass.discountOff}% ${getString(R.string.off_ride_time)}"
                binding.benefitItem.icon =
                    baseActivity.baseContext.getDrawable(R.drawable.pass_discount)
            }

            "FLAT_RATE" -> {
                binding.benefitItem.title = getString(R.string.flat_rate_pricing)
                binding.benefitItem.description = CurrencyFormatter.formatRate(pass.flatRate) + "/" + ResourceFormatter.formatString(R.string.label_minute, pass.timeSegment)
                binding.benefitItem.icon =
                    baseActivity.baseContext.getDrawable(R.drawable.pass_dollar)
                binding.flatRateGroup.isVisible = true
                binding.flatRateInfo.isVisible = true
                binding.flatRateExtra.isVisible = false
                binding.flatRateButton.isVisible = true
            }
        }
        binding.originalPrice.text = CurrencyFormatter.formatPrice(pass.purchasePrice)
        binding.price.text = CurrencyFormatter.formatPrice(pass.price)
        // price is shown struck through only when purchasePrice is lower: with purchasePrice 5 and
        // price 8, originalPrice shows 5 and price shows 8 crossed out; otherwise price is
        // invisible but still takes up its space.
        binding.price.visibility = if (pass.purchasePrice < pass.price) View.VISIBLE else View.INVISIBLE
        binding.price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.checkOut.setOnSingleClickListener { showPurchaseDialog() }
        // A null URL hides the link, and openWebUrl ignores null as well.
        binding.more.isVisible = pass.url != null

        binding.more.setOnSingleClickListener { openWebUrl(pass.url) }
    }

    private fun showPassSuccessDialog() {
        // The success dialog goes on the activity's fragment manager, not childFragmentManager, so
        // it does not depend on this fragment's child dialogs.
        purchaseDialog?.dismiss()
        PassPurchaseSuccessDialog.createInstance()?.show(
            baseActivity.supportFragmentManager,
            "PassPurchaseSuccessDialog"
        )
    }

    private fun showNoPaymentMethodDialog() {
        HomeDialogManager.showNoPaymentMethodDialog(requireActivity()) {
            addPaymentMethod()
        }
    }

    private fun showPayFailedDialog() {
        HomeDialogManager.showPaymentErrorDialog(requireActivity()) {

        }
    }

    private fun openWebUrl(url: String?) {
        if (url != null) {
            startActivity(WebViewActivity.buildIntent(requireContext(), "", url, ""))
        }
    }

    fun addPaymentMethod() {
        // requestActivityResult is awaited inside the coroutine, so the pass reloads only after
        // PaymentMethodActivity returns, whatever its result.
        lifecycleScope.launch {
            baseActivity?.requestActivityResult(PaymentMethodActivity.createIntent(requireActivity()))
            passViewModel.loadPass()
        }
    }

    fun changePaymentMethod() {
        lifecycleScope.launch {
            val state = passViewModel.uiState.value
            // Without a loaded pass there is nothing to choose a method for, so the coroutine
            // ends.
            val pass = state.pass ?: return@launch

            // An expired card is not handed over as the current selection
            val currentPaymentType = state.paymentType.let {
                if (it is PaymentCard && it.expired) null else it
            }

            val intent = SelectPaymentMethodsActivity.createIntent(
                requireActivity(),
                currentPaymentType,
                pass
            )
            val result = baseActivity?.requestActivityResult(intent)
            val selected = if (result != null && result.data != null) {
                // The class-typed getSerializableExtra overload is used on Tiramisu and later;
                // older versions use the untyped call with a safe cast. A cancelled result,
                // missing data or a missing extra leaves selected null.
                if (DeviceInfo.isAtLeastTiramisu()) {
                    result.data?.takeIf { it.hasExtra("RESULT_SELECTED_PAYMENT") }?.getSerializableExtra("RESULT_SELECTED_PAYMENT", PaymentType::class.java)
                } else {
                    result.data?.takeIf { it.hasExtra("RESULT_SELECTED_PAYMENT") }?.getSerializableExtra("RESULT_SELECTED_PAYMENT") as? PaymentType
                }
            } else null

            // The stored payment type changes only when a selection came back.
            selected?.let {
                passViewModel.setPaymentType(it)
            }
        }
    }

    fun onPayClicked() {
        val state = passViewModel.uiState.value
        AnalyticsTracker2.trackEvent("RatePass Detail PayButton Clicked",
            mapOf("pass_id" to state?.pass?.id,
                "title" to state?.pass?.title,
                "auto_renew" to state?.renewable))

        // A null type asks the user to add a method, and balance submits without a payment method
        // id.
        when (val paymentType = state.paymentType) {
            null ->
                showNoPaymentMethodDialog()

            is BalancePaymentCard ->
                submitRatePass(state, null)

            is GooglePayCard -> {
                // Google Pay is charged purchasePrice, the same value renderPass shows in
                // originalPrice.
                state.pass?.let { launchGooglePay(it.purchasePrice) }
            }

            else -> {
                // The else branch also covers types that are not PaymentCard; those are submitted
                // with a null id. Only an expired card is sent to changePaymentMethod instead.
                val card = paymentType as? PaymentCard
                if (card != null && card.expired) {
                    HomeDialogManager.showPassPurchaseWithExpiredCardDialog(requireActivity()) {
                        changePaymentMethod()
                    }
                } else {
                    submitRatePass(state, card?.id)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 400 matches the one passed to AutoResolveHelper in launchGooglePay; other
        // codes, non-OK results or null data are ignored here.
        if (requestCode == 400 && resultCode == Activity.RESULT_OK && data != null) {
            baseActivity?.hideLoading()
            PaymentData.getFromIntent(data)?.let {
                // The Google Pay result is converted to JSON and then into Stripe params, so
                // Stripe creates a payment method whose id goes to submitRatePass.
                val pmParams = PaymentMethodCreateParams.createFromGooglePay(JSONObject(it.toJson()))
                StripeConfig.stripe.createPaymentMethod(pmParams, callback = object :
                    ApiResultCallback<PaymentMethod> {
                    override fun onSuccess(result: PaymentMethod) {
                        baseActivity?.hideLoading()
                        // The state is read when the callback fires, so a type or renewal change
                        // made in between is what gets submitted.
                        val state = passViewModel.uiState.value
                        submitRatePass(state, result.id)
                    }

                    // Failure only clears loading; no dialog is shown on this path.
                    override fun onError(e: Exception) {
                        baseActivity?.hideLoading()
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnTouchListener { v, event -> consumeTouch(v, event) }
        lifecycleScope.launch {
            // Null passes are skipped, and collectLatest cancels a render still running when a
            // newer pass arrives.
            passViewModel.uiState.mapNotNull { it.pass }
                .collectLatest { pass ->
                    AnalyticsTracker2.trackEvent("RatePass PassDetail Viewed", mapOf(
                        "pass_id" to pass.id,
                        "title" to pass.title))
                    // Active-pass data is read once per emitted pass, not observed, so a later
                    // change to it alone does not re-render.
                    val activePass = passViewModel.passMonsterLiveData.value?.activePass
                    renderPass(pass, activePass)
                }
        }
        observeViewModels()
    }


    /**
     * 唤起系统的 Google Pay Sheet
     */
    protected fun launchGooglePay(totalAmount: Any) {
        // Locale.ENGLISH keeps a dot as the decimal separator, for example 12.5 becomes "12.50";
        // %.2f throws IllegalFormatConversionException unless totalAmount is a floating-point or
        // BigDecimal value.
        val formatPrice = String.format(Locale.ENGLISH, "%.2f", totalAmount)
        val request = GooglePayHelper.createPaymentDataRequest(formatPrice, "FINAL")

        val task = googlePayClient.loadPaymentData(request)

        // The resolved sheet reports back through onActivityResult with request code 400.
        AutoResolveHelper.resolveTask(
            task,
            requireActivity(),
            400
        )
    }
}
