/*
 * Serializable pair of an account string and a platform string, both read-only.
 */
package com.zensarix.business.model

import java.io.Serializable

class UserPayPlatform(
    val account: String,
    val platform: String,
) : Serializable {}
