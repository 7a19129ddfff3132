/*
 * Requests following or unfollowing an author by id, chosen by the follow flag.
 */
package com.zensarix.business.model

data class FollowAuthorRequest(
    val authorId: Long,
    val follow: Boolean
)
