package com.zensarix.business.network.request

/**
 * The email is nullable, so a request may be built without an address. subscribed, when given,
 * says whether the rider wants news mail at that address; null is left out of the body.
 */
data class UpdateEmailRequest(val email: String?, val subscribed: Boolean? = null)
