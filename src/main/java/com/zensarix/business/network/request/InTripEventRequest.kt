/*
 * Wraps one in-trip event type as a plain string, with no check on its value.
 */
package com.zensarix.business.network.request

class InTripEventRequest(
    val type: String
)
