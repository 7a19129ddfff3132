package com.zensarix.business.network.request

/**
 * If omitted, primary defaults to true and metadata defaults to null.
 */
data class EWalletConfirmAuthorizeRequest(
    val platform: String,
    val transactionId: String,
    val primary: Boolean = true,
    val metadata: WalletMetadata? = null
)
