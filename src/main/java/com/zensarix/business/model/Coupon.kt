/*
 * Holds one coupon as a Parcelable value where every field has a default, so any subset may be
 * supplied. Its predicates classify the coupon by comparing the raw status and scope strings.
 */
package com.zensarix.business.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class Coupon(
    val id: Long? = null,
    val balance: Double = 0.0,
    val expiredAt: Date? = null,
    val updatedAt: Date? = null,
    val name: String? = null,
    val status: String? = null,
    val discount: Int? = null,
    val passId: Long? = null,
    val scope: String? = null,
    val appTitleH1: String? = null,
    val appTitleH2: String? = null,
    val appTitleH3: String? = null,
    // The promo code the coupon was redeemed from.
    val promoCode: PromoCode? = null
) : Parcelable, CouponModel {

    /**
     * This is an exact, case-sensitive match on the enum name, so a null or unknown status gives
     * false.
     */
    fun isValid() = status == CouponStatus.VALID.name

    fun isUsed() = status == CouponStatus.USED.name

    fun isPassCoupon() = scope == "PASS"

}
