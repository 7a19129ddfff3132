/*
 * Coupon states whose names Coupon matches against its raw status string.
 */
package com.zensarix.business.model

enum class CouponStatus {
    VALID,
    USED,
    EXPIRED,
}
