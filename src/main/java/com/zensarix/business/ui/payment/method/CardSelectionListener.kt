package com.zensarix.business.ui.payment.method

import com.zensarix.business.model.PaymentType

/**
 * Told by the card list which payment type the rider picked, and given the Google Pay token once
 * Google Pay answers.
 */
interface CardSelectionListener {
    fun onCardSelected(card: PaymentType, selected: Boolean = false)

    fun onCardUnselected(card: PaymentType) {}

    fun onGooglePayResult(paymentToken: String?) {}

    fun showPaymentDetail(card: PaymentType) {}
}
