package com.zensarix.business.model

import com.zensarix.business.addpay.PayPlatform

class GooglePayCard : PaymentType {
    override fun getName(): String {
        return PayPlatform.GOOGLEPAY.name
    }

    /**
     * Every instance has the same name, so all instances are equal and share one hash code.
     */
    override fun equals(other: Any?): Boolean {
        return other is GooglePayCard && other.getName() == getName()
    }

    override fun hashCode(): Int {
        return getName().hashCode()
    }
}
