/*
 * Event holding an optional video ID, compared by value as a data class.
 */
package com.zensarix.business.event

data class AddCommentEvent(val videoId: Long?)
