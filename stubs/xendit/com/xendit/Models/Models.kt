// Stand-in for the Xendit Android SDK (com.xendit): only the calls the Flutter host makes. A plain
// payment stand-in: no card is tokenised or authenticated; every request is answered through the
// callback with an XenditError.
package com.xendit.Models

data class Card(val cardNumber: String?, val cardExpMonth: String?, val cardExpYear: String?, val cardCvn: String?)

data class CardInfo(
    val bank: String?,
    val country: String?,
    val type: String?,
    val brand: String?,
    val cardArtUrl: String?,
    val fingerprint: String?
)

data class AuthenticatedToken(
    val id: String?,
    val status: String?,
    val authenticationId: String?,
    val payerAuthenticationUrl: String?,
    val maskedCardNumber: String?,
    val cardInfo: CardInfo?,
    val jwt: String?,
    val threedsVersion: String?,
    val environment: String?,
    val failureReason: String?
)

data class Authentication(
    val id: String?,
    val creditCardTokenId: String?,
    val payerAuthenticationUrl: String?,
    val status: String?,
    val maskedCardNumber: String?,
    val cardInfo: CardInfo?,
    val requestPayload: String?,
    val authenticationTransactionId: String?,
    val threedsVersion: String?,
    val failureReason: String?
)

data class Token(
    val id: String?,
    val status: String?,
    val authenticationId: String?,
    val authentication: AuthenticatedToken?,
    val maskedCardNumber: String?,
    val should_3DS: Boolean?,
    val cardInfo: CardInfo?,
    val failureReason: String?
)

data class XenditError(val errorCode: String?, val errorMessage: String?, val authentication: Authentication? = null)
