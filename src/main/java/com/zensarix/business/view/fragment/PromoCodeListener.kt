package com.zensarix.business.view.fragment

/**
 * Receives the promo code entered in CouponRedeemDialog.
 */
interface PromoCodeListener {
    fun onPromoCodeSubmitted(code: String)
}
