/*
 * Lists the payment methods a transaction can be made with.
 */
package com.zensarix.business.viewmodels

enum class TransactionMethod {
    WALLET, STRIPE_CREDIT_CARD, STRIPE_GOOGLEPAY, RAPYD_CREDIT_CARD, LINEPAY, PAYPAL, STRIPE_APPLEPAY
}
