/*
 * Carries a Stripe card token and whether the new card is primary.
 */
package com.zensarix.business.network.request

data class CreateNewCardRequest(
    val stripeToken: String,
    val primary: Boolean
)
