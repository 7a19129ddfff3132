package com.zensarix.business.view.adapter

/**
 * Told that an organisation discount row was tapped.
 */
interface OrgCouponClickListener {
    fun onOrgCouponClicked()
}
