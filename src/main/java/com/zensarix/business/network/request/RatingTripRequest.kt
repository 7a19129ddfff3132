package com.zensarix.business.network.request

/**
 * Only rating and tripIdList are required; the list may hold several trip ids.
 */
data class RatingTripRequest(
	val rating: Int,
	val finalRating: Int?,
	val purpose: String?,
	val improvement: String?,
	val comment: String?,
	val tripIdList: List<Long>
)
