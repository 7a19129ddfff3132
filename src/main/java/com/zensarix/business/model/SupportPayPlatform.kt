/*
 * Names a payment platform and type, optionally chained to an alternative.
 */
package com.zensarix.business.model

import java.io.Serializable

data class SupportPayPlatform(
    val platform: String,
    val type: String,
    val alternative: SupportPayPlatform? = null
) : Serializable
