/*
 * Bundles a JWT token with tag strings and a map of field values.
 */
package com.zensarix.business.model

class ZendeskTokenResponse(
    val jwtToken: String, val tags: List<String>, val fields: Map<String, Any>
)
