/*
 * Two-state enum: CREATED has ordinal 0 and VERIFIED ordinal 1.
 */
package com.zensarix.business.model

enum class OrgDiscountState(
) {
    CREATED,
    VERIFIED
}
