/*
 * Holds a comment's text and an optional thread id for a create-comment request.
 */
package com.zensarix.business.model

data class CreateSocialCommentsRequest(
    val threadId: Long?,
    val comment: String
)
