package com.zensarix.business.network.request

/**
 * Username and password are nullable and required, while email is optional and defaults to null.
 */
data class RegisterRequest(
    val username: String?,
    val password: String?,
    val email: String? = null
)
