/*
 * Renders one payment method row for a saved card, Google Pay or the wallet balance, and reports
 * taps through notifySelected. bindPaymentType first resets the shared look of the row, then calls
 * the open hideCheckIndicator, then dispatches on the runtime type to one of three private
 * binders. Each binder sets the icon, the text, the labels and a spoken content description.
 * Subclasses can override notifySelected, bindSourceLabel and hideCheckIndicator to change tap
 * handling, the source label and the check indicator.
 */
package com.zensarix.business.view.holder

import com.zensarix.business.view.adapter.PaymentSelectListener
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.zensarix.business.addpay.isCardPlatform
import com.zensarix.business.addpay.PayPlatform
import com.hhyu.neuron.R
import com.zensarix.business.model.BalancePaymentCard
import com.zensarix.business.model.GooglePayCard
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.FontFamilyType

open class PaymentViewHolder(itemView: View, private val listener: PaymentSelectListener?) :
    RecyclerView.ViewHolder(itemView) {

    private var context: Context = itemView.context

    @BindView(R.id.tv_card_primary)
    lateinit var txPrimaryMethod: TextView

    @BindView(R.id.card_number)
    lateinit var cardText: TextView

    @BindView(R.id.card_type_icon)
    lateinit var cardTypeIcon: ImageView

    @BindView(R.id.tx_payment_card_summary)
    lateinit var txPaymentSummary: TextView

    @BindView(R.id.item_payment)
    lateinit var viewRoot: View

    @BindView(R.id.card_check_indicator)
    lateinit var checkIndicator: CheckBox

    @BindView(R.id.card_operation_edit)
    lateinit var txCardOperationEdit: View


    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * Alpha, enabled state, gravity, colour and font are reset here because the balance binder may
     * have dimmed or disabled this row for an earlier item. hideCheckIndicator must run before the
     * binders, since updateContentDescription reads the indicator's visibility. A PaymentType that
     * matches none of the three classes gets only this reset and the tap handler.
     */
    fun bindPaymentType(card: PaymentType) {
        viewRoot.isEnabled = true
        cardTypeIcon.alpha = 1f
        cardText.alpha = 1f
        cardTypeIcon.visibility = View.VISIBLE
        cardText.gravity = Gravity.START
        cardText.setTextColor(ContextCompat.getColor(context, R.color.color_font_black))
        cardText.typeface = AppUtils.getTypeface(context, FontFamilyType.BOLD)
        hideCheckIndicator()
        if (card is PaymentCard) {
            bindPaymentCard(card)
        } else if (card is GooglePayCard) {
            bindGooglePayCard()
        } else if (card is BalancePaymentCard) {
            bindBalanceCard(card)
        }
        itemView.setOnClickListener { notifySelected(card) }

    }

    open fun notifySelected(card: PaymentType) {
        listener?.onPaymentSelected(card)
    }

    private fun bindBalanceCard(card: BalancePaymentCard) {
        txPrimaryMethod.visibility = View.GONE

        // When the wallet is not supported, the row is dimmed to 0.3 alpha and disabled, and the
        // summary keeps its current visibility; only a supported wallet hides it.
        cardText.text = context.getString(R.string.label_papyment_ewallet_balance, AppUtils.formatPrice(card.balance))
        cardTypeIcon.setImageResource(R.drawable.ic_payment_ewallet)
        if (!card.isWalletSupported) {
            cardTypeIcon.alpha = 0.3f
            cardText.alpha = 0.3f
            viewRoot.isEnabled = false
        } else {
            txPaymentSummary.visibility = View.GONE
        }

        updateContentDescription(PayPlatform.WALLET.name, "")
    }

    private fun bindGooglePayCard() {
        val type = PayPlatform.GOOGLEPAY
        val provider = AppUtils.getPaymentProvider(type.name)
        // If no provider is found for GOOGLEPAY, the icon and text keep whatever the row last
        // showed.
        provider?.also {
            cardTypeIcon.setImageResource(it.icon)
            cardText.text = it.displayName
        }
        txPrimaryMethod.visibility = View.GONE
        txPaymentSummary.visibility = View.GONE
        updateContentDescription(type.name, "")

    }

    private fun bindPaymentCard(card: PaymentCard) {
        if (card.primary) {
            txPrimaryMethod.visibility = View.VISIBLE
        } else txPrimaryMethod.visibility = View.GONE
        // Card platforms show the last four digits with a brand icon and speak the brand, or the
        // generic bank card label when brand is null. Other platforms take their icon and name
        // from their provider and speak the platform name.
        if (isCardPlatform(card.platform)) {
            cardText.text = context.getString(R.string.format_card_number, card.last4)
            cardTypeIcon.setImageResource(AppUtils.getCardBrandIcon(card.brand))
            updateContentDescription(card.brand ?: context.getString(R.string.label_bank_card),
                                        card.last4.orEmpty())
        } else {
            AppUtils.getPaymentProvider(card.platform)?.run {
                cardTypeIcon.setImageResource(this.icon)
                cardText.text = this.displayName
            }
            updateContentDescription(card.platform, "")
        }

        itemView.setOnClickListener { notifySelected(card) }

        bindSourceLabel(card)
    }

    private fun updateContentDescription(type: String, detail: String) {
        // With a visible checkbox, the description also speaks checked or unchecked; otherwise it
        // uses the change-method wording with only the type and detail.
        if (checkIndicator.visibility == View.VISIBLE) {
            val statusText = if (checkIndicator.isChecked) context.getString(
                R.string.label_checkbox_checked_talk) else context.getString(
                R.string.label_checkbox_unchecked_talk)
            viewRoot.contentDescription =
                context.getString(R.string.label_selected_paymenthod_talk, type, detail, statusText)
        } else {
            viewRoot.contentDescription =
                context.getString(R.string.label_change_paymenthod_talk, type, detail)
        }
    }

    open fun bindSourceLabel(card: PaymentCard) {
        // Google Pay is tested before Apple Pay, so a card flagged as both gets the Google Pay
        // label; a card that is neither hides the summary.
        txPaymentSummary.visibility = if (card.isFromGooglePayCard()) {
            txPaymentSummary.text = context.getString(R.string.label_via_google_pay)
            View.VISIBLE
        } else if (card.isFromApplePayCard()) {
            txPaymentSummary.text = context.getString(R.string.label_via_apple_pay)
            View.VISIBLE
        } else View.GONE
    }

    /**
     * By default the checkbox is hidden and the edit control is shown in its place.
     */
    open fun hideCheckIndicator() {
        checkIndicator.visibility = View.GONE
        txCardOperationEdit.visibility = View.VISIBLE
    }

}
