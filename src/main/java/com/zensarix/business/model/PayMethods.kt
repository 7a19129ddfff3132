/*
 * String constants naming the three payment methods: wallet, Stripe credit card and Stripe Alipay.
 */
package com.zensarix.business.model

object PayMethods {
    const val WALLET = "WALLET"
    const val STRIPE_CREDIT_CARD = "STRIPE_CREDIT_CARD"
    const val STRIPE_ALIPAY = "STRIPE_ALIPAY"
}
