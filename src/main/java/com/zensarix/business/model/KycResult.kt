package com.zensarix.business.model

/**
 * The outcome of the rider's identity check (the inquiry flow) as it is reported to the server:
 * the inquiry's id and its final status.
 */
data class KycResult(
    val inquiryId: String? = null,
    val status: String? = null
)
