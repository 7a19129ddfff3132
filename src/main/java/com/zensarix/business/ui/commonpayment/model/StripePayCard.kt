package com.zensarix.business.ui.commonpayment.model

import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.model.PaymentType

/**
 * The card option of the common payment screen: the card is entered in Stripe's PaymentSheet,
 * so it carries no card data. All instances are the same option.
 */
class StripePayCard : PaymentType {

    override val name: String
        get() = PayPlatform.STRIPE.name

    override fun equals(other: Any?): Boolean = other is StripePayCard

    override fun hashCode(): Int = name.hashCode()
}
