package com.zensarix.business.view.adapter

/**
 * Told that a row of DiscountAdapter was tapped, to learn more about the organisation discount.
 */
interface DiscountListener {
    fun onLearnMoreClicked()
}
