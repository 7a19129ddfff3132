package com.zensarix.business.addpay

/**
 * Whether the named platform takes bank cards: Stripe and Rapyd do. A null or unknown name does
 * not.
 */
fun isCardPlatform(platform: String?): Boolean =
    platform == PayPlatform.STRIPE.name || platform == PayPlatform.RAPYD.name

/** The Stripe family of card platforms, which is the same set as [isCardPlatform]. */
fun isStripFamilyCard(platform: String?): Boolean = isCardPlatform(platform)

/** E-wallets (LINE Pay, PayPal) are authorized in the wallet's own app or page rather than added as a card. */
val PayPlatform.isEWallet: Boolean
    get() = this == PayPlatform.LINEPAY || this == PayPlatform.PAYPAL
