/*
 * Serializable holder whose four nullable properties start null and have private setters.
 */
package com.zensarix.business.model

import java.io.Serializable

class CouponInfo : Serializable {
    var couponPage: Page<Coupon>? = null
        private set
    var orgCoupons: List<OrgCoupon>? = null
        private set
    var orgName: String? = null
        private set
    var orgType: String? = null
        private set
}
