package com.zensarix.business.model

/**
 * Stateless singleton CouponModel; every reference is the same instance.
 */
object EmptyCouponModel : CouponModel
