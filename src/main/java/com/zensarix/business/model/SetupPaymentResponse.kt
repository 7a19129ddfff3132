/*
 * Wraps a setup payment reply whose status is compared against two fixed lowercase strings.
 */
package com.zensarix.business.model

data class SetupPaymentResponse(
    val status: String?,
    val id: String?,
    val redirectUrl: String?,
) {
    /**
     * The match is exact and case-sensitive, and a null status makes both flags false.
     */
    val isRequiresAction
        get(): Boolean = status == STATUS_REQUIRES_ACTION

    val isSucceeded
        get(): Boolean = status == STATUS_SUCCEEDED

    companion object {
        const val STATUS_REQUIRES_ACTION = "requires_action"
        const val STATUS_SUCCEEDED = "succeeded"
    }
}
