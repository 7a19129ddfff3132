/*
 * Holds a nullable offer id and shop id as one immutable value.
 */
package com.zensarix.business.network.request

data class ScanOfferRequest(
    val offerId: Int?, val shopId: String?
)
