package com.zensarix.business.view.adapter

import com.zensarix.business.model.PaymentCard

/**
 * Callback that receives the PaymentCard a long click was made on.
 */
interface OnCardLongClickListener {
    fun onLongClicked(card: PaymentCard)
}
