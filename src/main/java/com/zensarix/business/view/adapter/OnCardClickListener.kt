package com.zensarix.business.view.adapter

import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType

/**
 * Receives the PaymentCard behind a tapped row.
 */
interface OnCardClickListener : PaymentSelectListener {
    fun onClicked(card: PaymentCard)

    /** The payment rows report every pick here; only saved cards reach [onClicked]. */
    override fun onPaymentSelected(card: PaymentType) {
        if (card is PaymentCard) onClicked(card)
    }

    override fun onPaymentCleared(card: PaymentType) {}
}
