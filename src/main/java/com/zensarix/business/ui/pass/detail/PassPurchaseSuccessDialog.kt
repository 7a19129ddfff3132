/*
 * Shows a confirmation dialog after a pass purchase and rebuilds its text each time the
 * activity-scoped PassViewModel emits a UI state. initView wires the done button to dismiss and
 * collects uiState, passing price, payment type, email, duration and a free flag into
 * createMessage. createMessage returns an immutable Spanned that either names only the start of
 * the pass or lists the amount, payment method, an optional receipt line and the start.
 */
package com.zensarix.business.ui.pass.detail

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.extension.setDebouncedClick
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.ui.pass.PassViewModel
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.view.fragment.BaseDialogFragment2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.zensarix.business.ui.pass.detail.isStrEmpty
import databinding.DialogPassPurchaseSuccessBinding

class PassPurchaseSuccessDialog : BaseDialogFragment2() {

    /**
     * Bound from requireView(), so the first access must come after the view exists; initView is
     * the first place that touches it.
     */
    private val binding by lazy {
        DialogPassPurchaseSuccessBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override val layoutResId: Int
        get() = R.layout.dialog_pass_purchase_success

    companion object Factory {

        fun createInstance() = PassPurchaseSuccessDialog()
    }

    /**
     * Scoped to the activity, so the dialog reads the same purchase state as the screen that
     * opened it.
     */
    private val viewModel by activityViewModels<PassViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.done.setDebouncedClick {
            dismiss()
        }
        lifecycleScope.launch {
            // collectLatest cancels an unfinished block when a newer state arrives. A null state
            // gives price 0.0, but the free flag stays false because a null price is not equal to
            // 0.0, so the full message is built.
            viewModel.uiState.collectLatest { uiState ->
                binding.info.isVisible = true
                val price = uiState?.pass?.purchasePriceWithTax ?: .0
                val message =
                    createMessage(
                        price,
                        uiState?.paymentType,
                        uiState?.email ?: "",
                        uiState?.pass?.duration ?: 0,
                        startTomorrow = false,
                        uiState?.pass?.isFree == true || uiState?.pass?.purchasePriceWithTax == .0
                    )
                binding.info.text = message
            }
        }
    }

    private fun createMessage(
        amount: Double,
        paymentType: PaymentType?,
        email: String?,
        duration: Int,
        startTomorrow: Boolean,
        isFree: Boolean?
    ): Spanned {
        // Matched by enum name; a null paymentType or an unmatched name leaves pt null, which
        // selects the card branch.
        val pt = PayPlatform.values().find { it.name == paymentType?.name }
        // Payment types that are not an e-wallet platform are described as a card
        val electronicPayStr = if (isStrEmpty(pt?.name)) {
            // A payment type that is not a PaymentCard falls back to the bank card label and a
            // null last4.
            val card = (paymentType as? PaymentCard)
            getString(
                R.string.label_purchase_pass_success_card,
                card?.brand ?: getString(R.string.label_bank_card),
                card?.last4
            )
        } else {
            pt?.displayName ?: getString(R.string.label_ewallet)
        }
        val durationStr = if (startTomorrow) {
            getString(R.string.label_your_pass_will_start_tomorrow, duration)
        } else {
            getString(R.string.label_your_pass_will_start_now, duration)
        }
        // Free passes only show when the pass starts
        if (isFree == true)
            return SpannedString(
                SpannableStringBuilder().apply {
                    append(durationStr)
                })

        return SpannedString(SpannableStringBuilder().apply {
            append(CurrencyFormatter.formatWithCurrency(amount))
            append(getString(R.string.label_purchase_pass_success_desc, electronicPayStr))
            append("\n")
            // The receipt line appears only for a positive amount, so 0.0 skips it.
            if (amount > .0) {
                append("\n")
                append(getString(R.string.label_sent_a_receipt))
                // Offset taken before appending the email, so the bold span covers exactly the
                // email text.
                val startSpan = length
                append(email)
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    startSpan,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            append("\n\n\n")
            append(durationStr)
        })
    }
}
