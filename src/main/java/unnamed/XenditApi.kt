/*
 * Defines the card-tokenization and card-authentication requests Flutter sends to native code and
 * the responses it gets back. BridgeXendit.setUp registers a handler for each of its two methods
 * under PREFIX. Each handler decodes its request object and replies later through replyWith. Every
 * data class flattens to a positional list with toList and is rebuilt by fromList. Nested objects,
 * such as CardInfo inside AuthenticatedToken, travel as their own typed entries.
 */
package unnamed

import io.flutter.plugin.common.BinaryMessenger

/**
 * All six fields are optional, so fromList accepts null in every slot. It still needs a list with
 * at least six entries.
 */
data class CardInfo(
    val bank: String? = null,
    val country: String? = null,
    val type: String? = null,
    val brand: String? = null,
    val cardArtUrl: String? = null,
    val fingerprint: String? = null
) {
    fun toList(): List<Any?> = listOf(bank, country, type, brand, cardArtUrl, fingerprint)

    companion object {
        fun fromList(list: List<Any?>) = CardInfo(
            list[0] as String?, list[1] as String?, list[2] as String?,
            list[3] as String?, list[4] as String?, list[5] as String?
        )
    }
}

data class AuthenticatedToken(
    val id: String? = null,
    val status: String? = null,
    val authenticationId: String? = null,
    val payerAuthenticationUrl: String? = null,
    val maskedCardNumber: String? = null,
    val cardInfo: CardInfo? = null,
    val jwt: String? = null,
    val threedsVersion: String? = null,
    val environment: String? = null,
    val failureReason: String? = null
) {
    fun toList(): List<Any?> = listOf(
        id, status, authenticationId, payerAuthenticationUrl, maskedCardNumber,
        cardInfo, jwt, threedsVersion, environment, failureReason
    )

    companion object {
        fun fromList(list: List<Any?>) = AuthenticatedToken(
            list[0] as String?, list[1] as String?, list[2] as String?, list[3] as String?, list[4] as String?,
            list[5] as CardInfo?, list[6] as String?, list[7] as String?, list[8] as String?, list[9] as String?
        )
    }
}

/**
 * Its list order differs from AuthenticatedToken's: here status sits at index 3 and
 * creditCardTokenId at index 1. Each class must therefore keep its own positional decoding.
 */
data class Authentication(
    val id: String? = null,
    val creditCardTokenId: String? = null,
    val payerAuthenticationUrl: String? = null,
    val status: String? = null,
    val maskedCardNumber: String? = null,
    val cardInfo: CardInfo? = null,
    val requestPayload: String? = null,
    val authenticationTransactionId: String? = null,
    val threedsVersion: String? = null,
    val failureReason: String? = null
) {
    fun toList(): List<Any?> = listOf(
        id, creditCardTokenId, payerAuthenticationUrl, status, maskedCardNumber,
        cardInfo, requestPayload, authenticationTransactionId, threedsVersion, failureReason
    )

    companion object {
        fun fromList(list: List<Any?>) = Authentication(
            list[0] as String?, list[1] as String?, list[2] as String?, list[3] as String?, list[4] as String?,
            list[5] as CardInfo?, list[6] as String?, list[7] as String?, list[8] as String?, list[9] as String?
        )
    }
}

/**
 * Number, expiry month and expiry year are cast as non-null, so a null in slots 0 to 2 throws.
 * Only the CVN may be missing.
 */
data class XenditCard(
    val cardNumber: String,
    val cardExpMonth: String,
    val cardExpYear: String,
    val cardCvn: String? = null
) {
    fun toList(): List<Any?> = listOf(cardNumber, cardExpMonth, cardExpYear, cardCvn)

    companion object {
        fun fromList(list: List<Any?>) =
            XenditCard(list[0] as String, list[1] as String, list[2] as String, list[3] as String?)
    }
}

data class CreateMultipleUseTokenRequest(
    val publicKey: String,
    val card: XenditCard
) {
    fun toList(): List<Any?> = listOf(publicKey, card)

    companion object {
        fun fromList(list: List<Any?>) = CreateMultipleUseTokenRequest(list[0] as String, list[1] as XenditCard)
    }
}

/**
 * Errors can reach Flutter in two ways. One is the error field of a successful reply. The other is
 * a failed Result, which replyWith turns into an error reply.
 */
data class CreateMultipleUseTokenResponse(
    val id: String? = null,
    val status: String? = null,
    val authenticationId: String? = null,
    val authentication: AuthenticatedToken? = null,
    val maskedCardNumber: String? = null,
    val should_3DS: Boolean? = null,
    val cardInfo: CardInfo? = null,
    val failureReason: String? = null,
    val error: XenditErrorResponse? = null
) {
    fun toList(): List<Any?> =
        listOf(id, status, authenticationId, authentication, maskedCardNumber, should_3DS, cardInfo, failureReason, error)

    companion object {
        fun fromList(list: List<Any?>) = CreateMultipleUseTokenResponse(
            list[0] as String?, list[1] as String?, list[2] as String?, list[3] as AuthenticatedToken?,
            list[4] as String?, list[5] as Boolean?, list[6] as CardInfo?, list[7] as String?, list[8] as XenditErrorResponse?
        )
    }
}

data class CreateAuthenticationRequest(
    val publicKey: String,
    val tokenId: String,
    val amount: Long,
    val currency: String? = null,
    val cardCvn: String? = null
) {
    fun toList(): List<Any?> = listOf(publicKey, tokenId, amount, currency, cardCvn)

    companion object {
        // amount may arrive as an Int when it fits in 32 bits, and toLongArg widens it, so 15000
        // becomes 15000L. A null amount throws at the !!.
        fun fromList(list: List<Any?>) = CreateAuthenticationRequest(
            list[0] as String, list[1] as String, list[2].toLongArg()!!, list[3] as String?, list[4] as String?
        )
    }
}

data class CreateAuthenticationResponse(
    val authentication: Authentication? = null,
    val error: XenditErrorResponse? = null
) {
    fun toList(): List<Any?> = listOf(authentication, error)

    companion object {
        fun fromList(list: List<Any?>) =
            CreateAuthenticationResponse(list[0] as Authentication?, list[1] as XenditErrorResponse?)
    }
}

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface BridgeXendit {
    fun createMultipleUseToken(request: CreateMultipleUseTokenRequest, callback: (Result<CreateMultipleUseTokenResponse>) -> Unit)
    fun createAuthentication(request: CreateAuthenticationRequest, callback: (Result<CreateAuthenticationResponse>) -> Unit)

    companion object {
        private const val PREFIX = "dev.flutter.pigeon.BridgeXendit."

        /** Sets up an instance of `BridgeXendit` to handle messages through the `binaryMessenger`. */
        fun setUp(binaryMessenger: BinaryMessenger, api: BridgeXendit?) {
            // The request is already a CreateMultipleUseTokenRequest because PigeonCodec decoded
            // it. The reply waits for the api's callback through replyWith.
            setUpMethod(binaryMessenger, PREFIX + "createMultipleUseToken", api?.let { { args, reply ->
                it.createMultipleUseToken(args[0] as CreateMultipleUseTokenRequest, replyWith(reply))
            } })
            // Follows the same pattern as createMultipleUseToken, with a
            // CreateAuthenticationRequest in and a CreateAuthenticationResponse out.
            setUpMethod(binaryMessenger, PREFIX + "createAuthentication", api?.let { { args, reply ->
                it.createAuthentication(args[0] as CreateAuthenticationRequest, replyWith(reply))
            } })
        }
    }
}
