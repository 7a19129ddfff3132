package com.zensarix.business.model

import java.io.Serializable

/**
 * Serializable holder of an e-wallet's web and app authorize URLs plus a token.
 */
class EWalletAuthorizeUrl(val web: String, val app: String, val token: String) : Serializable
