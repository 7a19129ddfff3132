/*
 * Reply to a deposit payment, where the client secret and redirect URL may each be null.
 */
package com.zensarix.business.model

class PayDepositResponse(
    val clientSecret: String?,
    val redirectUrl: String?
)
