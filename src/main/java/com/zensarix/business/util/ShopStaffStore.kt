package com.zensarix.business.util

import com.zensarix.business.model.StaffModel

/**
 * The shop staff entry of the signed-in user, loaded by ShopRedeemViewModel and read by the shop
 * redeem screen.
 */
class ShopStaffStore private constructor() {

    private var staff: StaffModel? = null

    fun set(staff: StaffModel?) {
        this.staff = staff
    }

    fun currentStaff(): StaffModel? = staff

    companion object {
        private val INSTANCE = ShopStaffStore()

        fun get(): ShopStaffStore = INSTANCE
    }
}
