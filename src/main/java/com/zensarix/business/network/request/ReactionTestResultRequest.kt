/*
 * Holds a non-null reaction time as a Long and whether the test was passed.
 */
package com.zensarix.business.network.request

data class ReactionTestResultRequest(
	val reactionTime: Long,
	val passed: Boolean
)
