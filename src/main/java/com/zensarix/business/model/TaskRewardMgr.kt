/*
 * True only when a current user exists and its taskAwards contain the pre-ride video reward's
 * name.
 */
package com.zensarix.business.model

import com.zensarix.business.util.SessionManager

object TaskRewardMgr {



    fun shouldTaskAwardHowToRideVideoCoupon(): Boolean {
        return SessionManager.getInstance().getCurrentUser()?.taskAwards?.contains(TaskReward.PRE_RIDE_VIDEO.name) == true
    }
}
