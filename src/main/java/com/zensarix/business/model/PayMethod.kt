package com.zensarix.business.model

/**
 * How an order was paid, by the names the server sends in Order.payMethod.
 */
enum class PayMethod {
    LINEPAY,
    WALLET,
    PAYPAL,
    STRIPE_GOOGLEPAY,
    STRIPE_APPLEPAY,
}
