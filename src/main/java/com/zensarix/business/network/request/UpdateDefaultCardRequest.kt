/*
 * Pairs a card id with a platform string, and neither may be null.
 */
package com.zensarix.business.network.request

data class UpdateDefaultCardRequest(val cardId: String, val platform: String)
