/*
 * Shows the chosen payment method as an icon, a label and a spoken description on a change button,
 * using an inflated data-binding layout. setSelectedCard is the entry point: it clears the
 * selection flag and the expired badge, then dispatches on the concrete PaymentType to one of
 * three binders. All binders write the same icon, label and button views, so whichever ran last
 * decides what is shown.
 */
package com.zensarix.business.ui.pass

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.model.BalancePaymentCard
import com.zensarix.business.model.GooglePayCard
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.FontFamilyType
import com.zensarix.business.util.FontManager
import databinding.LayoutPaymentMethodBinding
import com.zensarix.business.util.StringUtils

class PaymentMethodView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this LinearLayout.
     */
    internal val binding: LayoutPaymentMethodBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.layout_payment_method, this, true
    )

    private fun bindBalanceCard(balance: BalancePaymentCard) {
        binding.icon.setImageResource(R.drawable.ic_payment_ewallet)
        val fullText = context.getString(
            R.string.label_papyment_ewallet_balance,
            CurrencyFormatter.formatCurrency(balance.balance)
        )

        // The amount starts after the "e-wallet" label and its separator.
        val startIndex = context.getString(R.string.label_ewallet).length + 1
        // The bold, gray and 14sp styling covers only the amount, from startIndex to the end; for
        // a label of 8 characters the styling starts at index 9. The formatted string must begin
        // with that label plus one character, or setSpan throws for an out-of-range start.
        // getDimension returns pixels, which are truncated here to an int.
        binding.label.text = SpannableString(fullText).apply {
            setSpan(
                FontManager.createTypefaceSpan(context, FontFamilyType.BOLD),
                startIndex, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_32)),
                startIndex, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(context.resources.getDimension(R.dimen.font_size_14sp).toInt()),
                startIndex, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Passes the enum constant's name and an empty last-four argument.
        binding.changeButton.contentDescription = context.getString(
            R.string.label_change_paymenthod_talk, PayPlatform.WALLET.name, ""
        )
    }

    private fun bindGooglePay() {
        val payPlatform = PayPlatform.GOOGLEPAY
        // If the lookup fails, the view keeps whatever icon and label were bound before.
        val platform = CurrencyFormatter.findPlatform(payPlatform.name) ?: return
        binding.run {
            icon.setImageResource(platform.icon)
            label.text = platform.displayName
            changeButton.contentDescription = context.getString(
                R.string.label_change_paymenthod_talk, payPlatform.name, ""
            )
        }
    }

    private fun bindPaymentCard(card: PaymentCard) {
        binding.expiredBadge.visibility = when {
            card.expired -> VISIBLE
            else -> GONE
        }
        // Cards without a platform are shown by brand icon and last four digits, and the bank-card
        // label is spoken when the brand is null. Cards with a platform use that platform's icon
        // and display name instead.
        if (StringUtils.isEmpty(card.platform)) {
            binding.apply {
                icon.setImageResource(CurrencyFormatter.getBrandIcon(card.brand))
                label.text = context.getString(R.string.format_card_number, card.last4)
                changeButton.contentDescription = context.getString(
                    R.string.label_change_paymenthod_talk, card.brand ?: context.getString(R.string.label_bank_card), card.last4
                )
            }
        } else {
            // An unknown platform returns early, after the expired badge has already been set.
            val platform = CurrencyFormatter.findPlatform(card.platform) ?: return
            binding.run {
                icon.setImageResource(platform.icon)
                label.text = platform.displayName
                changeButton.contentDescription = context.getString(
                    R.string.label_change_paymenthod_talk, card.platform, ""
                )
            }
        }
    }

    fun setSelectedCard(card: PaymentType?) {
        binding.hasSelection = card != null
        // Reset here so that only an expired PaymentCard shows the badge. A null or unmatched type
        // leaves the icon and label unchanged.
        binding.expiredBadge.visibility = GONE

        when (card) {
            is PaymentCard -> bindPaymentCard(card)
            is BalancePaymentCard -> bindBalanceCard(card)
            is GooglePayCard -> bindGooglePay()
            else -> {}
        }
    }
}
