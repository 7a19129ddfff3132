/*
 * Represents the wallet balance as a PaymentType named after PayPlatform.WALLET. hashCode combines
 * the same two fields that equals compares, so equal cards always hash alike.
 */
package com.zensarix.business.model

import com.zensarix.business.addpay.PayPlatform

class BalancePaymentCard(
    val isWalletSupported: Boolean,
    val balance: Double,
    val defaultSelected: Boolean = true,
) : PaymentType {

    override val name: String
        get() = PayPlatform.WALLET.name

    // defaultSelected is not part of equality
    override fun equals(other: Any?): Boolean {
        if (other !is BalancePaymentCard) {
            return false
        }
        if (this === other) {
            return true
        }
        return isWalletSupported == other.isWalletSupported && balance == other.balance
    }

    override fun hashCode(): Int {
        return isWalletSupported.hashCode() * 31 + balance.hashCode()
    }
}
