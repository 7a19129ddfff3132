/*
 * Requires a deletion reason, while the comments may be null.
 */
package com.zensarix.business.model

data class DeleteAccountRequest(
    val reason: String,
    val comments: String?,
)
