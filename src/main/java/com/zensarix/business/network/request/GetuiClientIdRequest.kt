/*
 * Carries one non-null client id string as the whole body.
 */
package com.zensarix.business.network.request

data class GetuiClientIdRequest(val clientId: String)
