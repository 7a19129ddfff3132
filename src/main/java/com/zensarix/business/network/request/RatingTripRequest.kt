package com.zensarix.business.network.request

/**
 * Only rating and tripIdList are required; the list may hold several trip ids. The older rating
 * panel rates one trip (its id in the path) with the platform and app version; null fields are
 * left out of the body.
 */
data class RatingTripRequest(
	val rating: Int,
	val finalRating: Int?,
	val purpose: String?,
	val improvement: String?,
	val comment: String?,
	val tripIdList: List<Long>,
	val platform: String? = null,
	val appVersion: String? = null
) {
	constructor(comment: String?, rating: Int, platform: String, appVersion: String) :
		this(rating, null, null, null, comment, emptyList(), platform, appVersion)
}
