/*
 * Binds a payment type row that shows a check state and reports taps to a checked listener.
 */
package com.zensarix.business.view.holder

import android.view.View

import com.zensarix.business.model.PaymentType
import com.zensarix.business.view.adapter.OnCardCheckedListener
import com.zensarix.business.view.adapter.OnCardClickListener

class CheckablePaymentViewHolder(
    itemView: View,
    clickListener: OnCardClickListener?,
    private val listener: OnCardCheckedListener?
) :
    PaymentViewHolder(itemView, clickListener) {

    fun populate(card: PaymentType, checked: Boolean) {
        super.bindPaymentType(card)
        // The indicator may be absent, in which case only the shared payment fields are bound.
        checkIndicator?.isChecked = checked

        // A tap only reports the card; the check mark changes when the owner calls populate again
        // with the new state.
        itemView.setOnClickListener { listener?.checkCard(card) }
    }
}
