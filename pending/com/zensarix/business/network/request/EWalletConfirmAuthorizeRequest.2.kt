package com.zensarix.business.network.request

import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PostalAddress

/**
 * Only street, extended address, locality, region and postal code are copied; any other
 * PostalAddress fields are dropped.
 */
fun PostalAddress.toAddress() = Address(
    streetAddress = streetAddress,
    extendedAddress = extendedAddress,
    locality = locality,
    region = region,
    postalCode = postalCode
)

/**
 * Billing is passed first and shipping second, both mapped with toAddress.
 */
fun PayPalAccountNonce.toWalletMetadata() = WalletMetadata(billingAddress.toAddress(), shippingAddress.toAddress())
