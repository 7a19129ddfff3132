package com.zensarix.business.network.request

/**
 * The email is nullable, so a request may be built without an address.
 */
data class UpdateEmailRequest(val email: String?)
