package com.zensarix.business.ui.commonpayment.model

import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.model.PaymentType

/**
 * The PayPal option of the common payment screen; the linked PayPal wallet is read from the
 * user's wallet. All instances are the same option.
 */
class PaypalPayCard : PaymentType {

    override val name: String
        get() = PayPlatform.PAYPAL.name

    override fun equals(other: Any?): Boolean = other is PaypalPayCard

    override fun hashCode(): Int = name.hashCode()
}
