package com.zensarix.business.view.adapter

import com.zensarix.business.model.PaymentType

/**
 * Told when a payment method row is picked, or its selection is cleared.
 */
interface PaymentSelectListener {
    fun onPaymentSelected(card: PaymentType)

    fun onPaymentCleared(card: PaymentType)
}
