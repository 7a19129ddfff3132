/*
 * Shows the checkout sheet for a pass and redraws it from the activity-scoped PassViewModel's
 * uiState on every emission: the pay button price with tax wording, the coupon row, the auto-renew
 * terms and the chosen payment method. Clicks go back to the parent PassDetailFragment, which must
 * host this dialog as its child. Add and change payment open that fragment's flows, and pay calls
 * its onPayClicked. If the user already holds an active pass, payment is held until the
 * change-pass confirmation box is checked. The auto-renew switch writes back through setRenewable,
 * and the next state then sets the switch and the renew texts.
 */
package com.zensarix.business.ui.pass.detail

import com.zensarix.business.view.fragment.BaseDialogFragment2
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.setDebouncedClick
import com.zensarix.business.model.ActivePass
import com.zensarix.business.model.BalancePaymentCard
import com.zensarix.business.model.GooglePayCard
import com.zensarix.business.model.Pass
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.ui.pass.PassPurchaseState
import com.zensarix.business.ui.pass.PassViewModel
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.FontFamilyType
import com.zensarix.business.util.FontManager
import com.zensarix.business.util.SharedPreferenceMgr
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogPassPurchaseBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseDialogFragment2::class)
class PassPurchaseDialog : Hilt_PassPurchaseDialog() {

    @Inject
    lateinit var sharedPreferenceMgr: SharedPreferenceMgr

    override val layoutResId: Int = R.layout.dialog_pass_purchase

    /**
     * Bound lazily to the view the base inflated, so first use must come after the view exists;
     * requireView throws before that or after it is destroyed.
     */
    private val binding: DialogPassPurchaseBinding by lazy {
        DialogPassPurchaseBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Scoped to the activity, so state set by other screens of the same activity is what this
     * dialog renders.
     */
    private val viewModel: PassViewModel by activityViewModels()

    companion object {
        fun create() = PassPurchaseDialog()
    }

    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsTracker2.trackEvent("RatePass Checkout Viewed")
        // The cast throws if the dialog is shown with any other parent, so it must be shown from
        // PassDetailFragment's child fragment manager.
        val passDetailFragment = parentFragment as PassDetailFragment
        binding.close.setDebouncedClick {
            dismiss()
        }
        binding.pay.setDebouncedClick {
            validateChangePass()
        }
        binding.addPaymentMethod.setDebouncedClick {
            passDetailFragment.addPaymentMethod()
        }
        binding.changePaymentMethod.setDebouncedClick {
            passDetailFragment.changePaymentMethod()
        }
        // collectLatest drops an unfinished render when a newer state arrives. activePass is read
        // from passMonsterLiveData at each emission, so a change to that live data alone does not
        // trigger a redraw.
        lifecycleScope.launch {
            viewModel.uiState.collectLatest { state ->
                val activePass = viewModel.passMonsterLiveData.value?.activePass
                renderContent(state, activePass)
            }
        }
    }

    private fun renderContent(state: PassPurchaseState, activePass: ActivePass?) {
        // This only ever shows the container and never hides it again.
        if (activePass != null) {
            binding.changePassContainer.visibility = View.VISIBLE
        }
        state.pass?.let { pass ->
            renderPrice(pass)
            renderAutoRenew(pass, state)
            renderPaymentMethod(state.paymentType, pass)
        }
        // Runs after renderAutoRenew, so state.renewable overrides the check that pass.renewable
        // set there.
        binding.autoRenew.isChecked = state.renewable
    }

    private fun renderPrice(pass: Pass) {
        // 所有的税都拼接到税字段上
        val taxNames =  CityConfigMgr.instance.city?.taxes?.map { it.name }?.joinToString("&")

        val isInclTax =  CityConfigMgr.instance.city?.taxesInclusive?:false
        // With inclusive taxes the suffix reads " (GST&PST incl)" using the incl string. Otherwise
        // it reads " + GST&PST", meaning the tax is added on top.
        val tax = if (taxNames.isNullOrEmpty()) {
            ""
        } else if(isInclTax) {
            " (${taxNames} ${getString(R.string.incl)})"
        }else{
            " + ${taxNames}"
        }

        binding.pay.text = if (pass.isFree) {
            getString(R.string.get_it_for_free)
        } else {
            val amount = CurrencyFormatter.formatPrice(pass.purchasePrice)
            "${getString(R.string.label_pay_button)} ${amount}${tax}"

        }
        // The handler is set again on every render. It shows the warning mark when the box has
        // just been unchecked and hides it once the box is checked.
        binding.changePass.setDebouncedClick {
            binding.changePassMark.visibility =
                if (!binding.changePass.isChecked) View.VISIBLE else View.GONE
        }
        binding.couponContainer.setVisibility(if (!pass.hasCoupon) View.GONE else View.VISIBLE);
        if (pass.hasCoupon) {
            binding.couponName.setText(pass.coupon?.name)
            binding.couponDiscount.setText("-" + CurrencyFormatter.formatPrice(pass.couponOffAmount))
        }
    }

    private fun renderAutoRenew(pass: Pass, state: PassPurchaseState) {
        val passPrice = CurrencyFormatter.formatPrice(pass.price)
        val dateStr = state.expiryDate
        val autoRenewText = requireContext().getString(R.string.pass_automatically_renews_at, passPrice, dateStr)
        // The colour span covers the first place the formatted price appears in the localized
        // sentence.
        val startIndex = autoRenewText.indexOf(passPrice)
        val endIndex = startIndex + passPrice.length
        val spannableStringBuilder = SpannableStringBuilder(autoRenewText)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(), R.color.chrome_orange_54
                )
            ),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.autoRenewDescription.text = spannableStringBuilder

        binding.uncheckedRenewText.visibility = if (!state.renewable) View.VISIBLE else View.GONE
        binding.checkedRenewText.visibility = if (state.renewable) View.VISIBLE else View.GONE

        // Sends the switch's new checked state to the view model. The resulting uiState then
        // updates the renew texts.
        binding.autoRenew.setDebouncedClick {
            viewModel.setRenewable(binding.autoRenew.isChecked)
        }

        // A forced renewal shows the terms but hides the switch, so the user cannot opt out. When
        // pass.renewable is null and renewal is not forced, the whole section is hidden.
        if (pass.forceRenew) {
            binding.autoRenewContainer.visibility = View.VISIBLE
            binding.autoRenew.visibility = View.GONE
        } else {
            if (pass.renewable == null) {
                binding.autoRenewContainer.visibility = View.GONE
            } else if (pass.renewable != null) {
                binding.autoRenewContainer.visibility = View.VISIBLE
                binding.autoRenew.isChecked = pass.renewable
            }
        }
    }

    private fun renderPaymentMethod(paymentType: PaymentType?, pass: Pass?) {
        pass?.let {
            // Free passes hide the payment section. The add-method button and the selected-method
            // row are mutually exclusive, depending on whether a payment type is set.
            binding.paymentContainer.visibility = if (it.isFree) View.GONE else View.VISIBLE
            val noPayment = paymentType == null
            binding.addPaymentMethod.visibility = if (noPayment) View.VISIBLE else View.GONE
            binding.paymentMethodContainer.visibility = if (noPayment) View.GONE else View.VISIBLE
            // PayPal is a kind of PaymentCard and is checked first. Any other type leaves the
            // previous icon and label in place.
            when (paymentType) {
                is PaymentCard -> {
                    if(paymentType.isPaypalCard()) {
                        renderPaypal()
                    }else{
                        renderCard(paymentType)
                    }
                }

                is BalancePaymentCard -> {
                    renderEwallet(paymentType)
                }
                is GooglePayCard -> {
                    renderGooglePay()
                }

                else -> {

                }
            }
        }
    }

    private fun renderGooglePay() = with(binding) {
        paymentIcon.setImageResource(PayPlatform.GOOGLEPAY.icon)
        paymentLabel.setText(PayPlatform.GOOGLEPAY.displayName)
        expired.visibility = View.GONE
    }

    private fun renderPaypal() = with(binding) {
        paymentIcon.setImageResource(PayPlatform.PAYPAL.icon)
        paymentLabel.setText(PayPlatform.PAYPAL.displayName)
        expired.visibility = View.GONE
    }


    private fun renderCard(paymentType: PaymentCard) = with(binding) {
        paymentIcon.setImageResource(CurrencyFormatter.getCardIcon(paymentType.brand))
        paymentLabel.setText(paymentType.last4)
        expired.visibility = if (paymentType.expired) View.VISIBLE else View.GONE
    }

    private fun renderEwallet(paymentType: BalancePaymentCard) = with(binding) {
        paymentIcon.setImageResource(R.drawable.ic_payment_ewallet)

        val ewalletBalance = CurrencyFormatter.formatPrice(paymentType.balance)
        val ewallet =
            requireContext().getString(R.string.label_papyment_ewallet_balance, ewalletBalance)
        // Assumes the formatted string begins with the label_ewallet text followed by one
        // separator character. For example, an 8-character label gives start 9, so the spans cover
        // only the balance part.
        val start =
            requireContext().getString(R.string.label_ewallet).length + 1

        paymentLabel.text = SpannableString(ewallet).apply {
            setSpan(
                FontManager.createTypefaceSpan(requireContext(), FontFamilyType.BOLD),
                start,
                ewallet.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(), R.color.gray_32
                    )
                ),
                start,
                ewallet.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(requireContext().resources.getDimension(R.dimen.font_size_14sp).toInt()),
                start,
                ewallet.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
        expired.visibility = View.GONE
    }

    /**
     * Holders of an active pass must confirm the change first. Until they do, pressing pay only
     * reveals the mark.
     */
    private fun validateChangePass() {
        val currentActivePass = viewModel.passMonsterLiveData.value?.activePass
        if (currentActivePass != null && (!binding.changePass.isChecked)) {
            // 显示必须勾选确认的提示
            binding.changePassMark.visibility = View.VISIBLE
        } else {
            notifyParentDetail()
        }
    }

    /**
     * 通知父界面，调用购买的支付
     */
    private  fun notifyParentDetail(){
        // Same cast as in initView, with the same requirement on the parent.
        val passDetailFragment = parentFragment as PassDetailFragment
        passDetailFragment.onPayClicked()
    }
}
