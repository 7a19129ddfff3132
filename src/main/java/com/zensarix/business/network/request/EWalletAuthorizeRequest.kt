/*
 * Carries the platform and callback URL for starting an e-wallet authorization.
 */
package com.zensarix.business.network.request

data class EWalletAuthorizeRequest(
    val platform: String,
    val callbackUrl: String
)
