/*
 * Callback that receives the payment type that was checked.
 */
package com.zensarix.business.view.adapter

import com.zensarix.business.model.PaymentType

interface OnCardCheckedListener {
    fun checkCard(card: PaymentType)
}
