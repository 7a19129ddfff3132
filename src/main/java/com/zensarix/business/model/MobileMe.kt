/*
 * Bundles optional user, refer code and version; trip stats default to zero yet may be null.
 */
package com.zensarix.business.model

data class MobileMe(
    val referCode: UserReferCode? = null,
    val user: User? = null,
    val version: VersionDetail? = null,
    val unreadNotifications: Int = 0,
    val tripMileage: Double? = 0.0,
    val tripNum: Int? = 0,
    val tripCarbon: Double? = 0.0
)
