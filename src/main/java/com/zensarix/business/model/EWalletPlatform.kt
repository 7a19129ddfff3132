package com.zensarix.business.model

import java.io.Serializable

/**
 * Serializable pairing of a platform string with its authorize URLs.
 */
class EWalletPlatform(val platform: String, val data: EWalletAuthorizeUrl) : Serializable
