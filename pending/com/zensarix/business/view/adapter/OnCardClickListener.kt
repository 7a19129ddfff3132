package com.zensarix.business.view.adapter

import com.zensarix.business.model.PaymentCard

/**
 * Receives the PaymentCard behind a tapped row.
 */
interface OnCardClickListener {
    fun onClicked(card: PaymentCard)
}
