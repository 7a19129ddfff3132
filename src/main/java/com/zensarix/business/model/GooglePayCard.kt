/*
 * Represents the Google Pay payment type; since name is constant, all instances are equal and
 * share one hash.
 */
package com.zensarix.business.model

import com.zensarix.business.addpay.PayPlatform

class GooglePayCard : PaymentType {
    override val name: String
        get() = PayPlatform.GOOGLEPAY.name

    override fun equals(other: Any?): Boolean {
        return other is GooglePayCard && other.name == name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
