/*
 * Binds one payment-option row in a RecyclerView: a saved card, Google Pay, the e-wallet balance
 * or a platform known only by name. bind first puts every view property a branch may change back
 * to its default, since holders are reused, then picks a branch by the runtime type of the item.
 * Each branch ends by building the row's accessibility description, which depends on whether the
 * check indicator is visible. Row taps go through the overridable onItemClicked, while a saved
 * card's operation button calls the listener directly.
 */
package com.zensarix.business.ui.payment.method

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.extension.setDebouncedClickListener
import com.zensarix.business.model.BalancePaymentCard
import com.zensarix.business.model.GooglePayCard
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.FontFamilyType
import com.zensarix.business.util.StringUtils
import databinding.ItemPaymentMethodBinding

open class PaymentViewHolder(
    private val binding: ItemPaymentMethodBinding,
    private val listener: CardSelectionListener?
) : RecyclerView.ViewHolder(binding.root) {

    private val context = itemView.context
    protected val paymentBinding: ItemPaymentMethodBinding
        get() = binding

    /**
     * Open so subclasses can change what a row tap does; by default it forwards to the listener,
     * and a null listener makes the tap do nothing.
     */
    open fun onItemClicked(card: PaymentType) {
        listener?.onCardSelected(card)
    }

    fun bind(card: PaymentType) {
        with(paymentBinding) {
            // These defaults undo what earlier items may have set on a reused row, such as the
            // dimmed, disabled look of an unsupported balance or a visible expired badge.
            root.isEnabled = true
            cardTypeIcon.visibility = View.VISIBLE
            cardTypeIcon.alpha = 1f
            cardTitle.alpha = 1f
            expiredBadge.visibility = View.GONE
            operation.setOnClickListener(null)
            operation.isClickable = false
            cardTitle.gravity = Gravity.START
            cardTitle.setTextColor(ContextCompat.getColor(cardTitle.context, R.color.color_font_black))
            cardTitle.typeface = CurrencyFormatter.getTypeface(cardTitle.context, FontFamilyType.BOLD)
        }
        // Runs before the type branch because updateContentDescription reads the indicator's
        // visibility; a subclass that shows the indicator here gets the checked or unchecked
        // description.
        resetCheckIndicator()
        when (card) {
            is PaymentCard -> bindPaymentCard(card)
            is GooglePayCard -> bindGooglePayCard()
            is BalancePaymentCard -> bindBalanceCard(card)
            else -> bindPlatformCard(card)
        }
        paymentBinding.root.setDebouncedClickListener { onItemClicked(card) }
    }

    open fun resetCheckIndicator() {
        with(paymentBinding) {
            cardCheckIndicator.visibility = View.GONE
            operation.visibility = View.VISIBLE
        }
    }

    /**
     * Only cards that came from Google Pay or Apple Pay show a summary line. Other cards hide it
     * and return early, so the line below is skipped.
     */
    open fun bindCardSummary(card: PaymentCard) {
        with(paymentBinding) {
            if (card.isFromGooglePayCard()) {
                paymentBinding.txPaymentCardSummary.text = context.getString(
                    R.string.label_via_google_pay
                )
            } else if (card.isFromApplePayCard()) {
                paymentBinding.txPaymentCardSummary.text = context.getString(
                    R.string.label_via_apple_pay
                )
            } else {
                paymentBinding.txPaymentCardSummary.visibility = View.GONE
                return
            }

            paymentBinding.txPaymentCardSummary.visibility = View.VISIBLE
        }
    }

    private fun bindGooglePayCard() {
        val platform = PayPlatform.GOOGLEPAY
        val platformDetails = CurrencyFormatter.findPlatform(platform.name)

        // When the platform lookup fails, the icon and title are left as they were.
        platformDetails?.let {
            paymentBinding.cardTypeIcon.setImageResource(platformDetails.icon)
            paymentBinding.cardTitle.text = platformDetails.displayName

        }
        paymentBinding.tvCardPrimary.visibility = View.GONE
        paymentBinding.txPaymentCardSummary.visibility = View.GONE
        updateContentDescription(platform.name, "")
    }

    /**
     * A pay platform offered by name only (the common payment screen's card and PayPal options):
     * its icon and name.
     */
    private fun bindPlatformCard(card: PaymentType) {
        CurrencyFormatter.findPlatform(card.name)?.let {
            paymentBinding.cardTypeIcon.setImageResource(it.icon)
            paymentBinding.cardTitle.text = it.displayName
        }
        paymentBinding.tvCardPrimary.visibility = View.GONE
        paymentBinding.txPaymentCardSummary.visibility = View.GONE
        updateContentDescription(card.name, "")
    }

    private fun bindPaymentCard(card: PaymentCard) {
        with(paymentBinding) {
            tvCardPrimary.visibility = if (card.primary) View.VISIBLE else View.GONE
            expiredBadge.visibility = if (card.expired) View.VISIBLE else View.GONE
            // Bank cards show their last four digits and brand icon; if the brand is null, the
            // description uses the generic bank-card label.
            if (StringUtils.isBankCard(card.platform)) {
                cardTitle.text = context.getString(R.string.format_card_number, card.last4)
                cardTypeIcon.setImageResource(CurrencyFormatter.getBrandIcon(card.brand))
                updateContentDescription(
                    card.brand ?: context.getString(R.string.label_bank_card),
                    card.last4.orEmpty()
                )
            } else {
                // 非银行卡：显示对应支付平台的图标和名称
                val platformDetails = CurrencyFormatter.findPlatform(card.platform)
                platformDetails?.let {
                    paymentBinding.cardTypeIcon.setImageResource(platformDetails.icon)
                    paymentBinding.cardTitle.text = platformDetails.displayName
                }
                updateContentDescription(card.platform, "")
            }

            // 设置点击listener
            operation.setDebouncedClickListener { listener?.onCardSelected(card) }

            bindCardSummary(card)
        }
    }

    private fun bindBalanceCard(card: BalancePaymentCard) {
        with(paymentBinding) {
            tvCardPrimary.visibility = View.GONE
            cardTitle.text = context.getString(
                R.string.label_papyment_ewallet_balance,
                CurrencyFormatter.formatCurrency(card.balance)
            )
            cardTypeIcon.setImageResource(R.drawable.ic_payment_ewallet)
            // When the wallet is unsupported, the row is dimmed to 30% and disabled instead of
            // hidden, so the balance stays readable.
            if (card.isWalletSupported) {
                txPaymentCardSummary.visibility = View.GONE
            } else {
                cardTypeIcon.alpha = 0.3f
                cardTitle.alpha = 0.3f
                root.isEnabled = false
            }
            updateContentDescription(PayPlatform.WALLET.name, "")
        }
    }

    private fun updateContentDescription(title: String, info: String) {
        // A visible indicator uses the selected template with title, info and check state;
        // otherwise the change template uses only title and info.
        if (paymentBinding.cardCheckIndicator.visibility == View.VISIBLE) {
            val checkState = if (paymentBinding.cardCheckIndicator.isChecked) {
                context.getString(R.string.label_checkbox_checked_talk)
            } else {
                context.getString(R.string.label_checkbox_unchecked_talk)
            }
            paymentBinding.root.contentDescription = context.getString(
                R.string.label_selected_paymenthod_talk,
                title,
                info,
                checkState
            )
        } else {
            paymentBinding.root.contentDescription = context.getString(
                R.string.label_change_paymenthod_talk,
                title,
                info
            )
        }
    }
}
