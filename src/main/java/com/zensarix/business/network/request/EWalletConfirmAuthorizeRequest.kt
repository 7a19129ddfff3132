package com.zensarix.business.network.request

import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PostalAddress

/**
 * If omitted, primary defaults to true and metadata defaults to null.
 */
data class EWalletConfirmAuthorizeRequest(
    val platform: String,
    val transactionId: String,
    val primary: Boolean = true,
    val metadata: WalletMetadata? = null
)

/**
 * Only street, extended address, country code, region and postal code are copied; any other
 * PostalAddress fields are dropped.
 */
fun PostalAddress.toAddress() = Address(
    streetAddress = streetAddress,
    extendedAddress = extendedAddress,
    countryCodeAlpha2 = countryCodeAlpha2,
    region = region,
    postalCode = postalCode
)

/**
 * Billing is passed first and shipping second, both mapped with toAddress.
 */
fun PayPalAccountNonce.toWalletMetadata() = WalletMetadata(billingAddress.toAddress(), shippingAddress.toAddress())
