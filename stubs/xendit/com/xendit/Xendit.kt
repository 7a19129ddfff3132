// Stand-in for the Xendit Android SDK (com.xendit): only the calls the Flutter host makes. A plain
// payment stand-in: no card is tokenised or authenticated; every request is answered through the
// callback with an XenditError.
package com.xendit

import android.content.Context
import com.xendit.Models.Authentication
import com.xendit.Models.Card
import com.xendit.Models.Token
import com.xendit.Models.XenditError

class Xendit(private val context: Context, private val publishableKey: String) {

    fun createMultipleUseToken(card: Card, billingDetails: Any?, customer: Any?, onBehalfOf: String?, callback: TokenCallback) {
        callback.onError(unavailable(card.cardNumber))
    }

    fun createAuthentication(tokenId: String, amount: String, currency: String?, cardCvn: String?, callback: AuthenticationCallback) {
        callback.onError(if (tokenId.isBlank()) XenditError("INVALID_TOKEN_ID_ERROR", "Token id is required") else unavailable(null))
    }

    private fun unavailable(cardNumber: String?): XenditError = when {
        publishableKey.isBlank() -> XenditError("INVALID_PUBLISHABLE_KEY_ERROR", "Publishable key is required")
        cardNumber != null && cardNumber.filter { it.isDigit() }.length !in 12..19 ->
            XenditError("INVALID_CARD_NUMBER_ERROR", "Card number is invalid")
        else -> XenditError("SERVER_ERROR", "The payment service is not reachable")
    }
}

abstract class TokenCallback {
    abstract fun onSuccess(xenditToken: Token)

    abstract fun onError(xenditError: XenditError)
}

abstract class AuthenticationCallback {
    abstract fun onSuccess(xenditAuthentication: Authentication)

    abstract fun onError(xenditError: XenditError)
}
