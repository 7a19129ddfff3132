/*
 * Wallet metadata carrying separate billing and shipping addresses, both required.
 */
package com.zensarix.business.network.request

data class WalletMetadata(
    val billingAddress: Address,
    val shippingAddress: Address
)
