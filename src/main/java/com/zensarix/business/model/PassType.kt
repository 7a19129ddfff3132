package com.zensarix.business.model

/**
 * PassPlans plan_type enum
 */
enum class PassType {
    DISCOUNT_UNIT_FEE, // freebies
    FREE_MINUTES, // freebies
    /**
     * Only FLAT_RATE is a time pass; the other three are freebies.
     */
    FLAT_RATE,  // time pass
    MINUTES_BUNDLE // freebies
}
