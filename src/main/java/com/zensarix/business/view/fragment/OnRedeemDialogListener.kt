/*
 * Callback that delivers a promo code entered for redemption.
 */
package com.zensarix.business.view.fragment

interface OnRedeemDialogListener {
    fun onAddPromoCode(code: String)
}
