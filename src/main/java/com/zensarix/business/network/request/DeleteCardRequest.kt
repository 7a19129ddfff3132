/*
 * Identifies a card by id and platform string for a deletion request.
 */
package com.zensarix.business.network.request

data class DeleteCardRequest(
    val cardId: String,
    val platform: String
)
