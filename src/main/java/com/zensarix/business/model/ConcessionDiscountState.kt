/*
 * Five fixed concession discount states, each with its declaration-order ordinal.
 */
package com.zensarix.business.model

enum class ConcessionDiscountState {
    PENDING, RE_AUDIT, VERIFIED, FAILED, EXPIRED
}
