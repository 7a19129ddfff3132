/*
 * Carries the pass id plus an optional card id, subscribe flag and AliPay id.
 */
package com.zensarix.business.network.request

class PassPurchaseRequest(
    private val passId: Long,
    private val cardId: String?,
    private val subscribe: Boolean?,
    private val aliPayId: String?
) {
}
