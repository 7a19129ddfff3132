/*
 * Parcelable pass state whose helpers derive minutes, days and activity from the pass, balance and
 * dates. Free minutes come from the pass, and used minutes subtract the remaining balance from
 * them.
 */
package com.zensarix.business.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.concurrent.TimeUnit

@Parcelize
data class UserPassInfo (
    val id: Int = 0,
    val pass: Pass?,
    val autoRenew: Boolean? = null,
    val balance: Int = 0,
    val created: Date? = null,
    val expiredAt: Date? = null,
    val startedAt: Date? = null,
    val status: String? = null,
    var subscribe: Boolean = false,
    val appliedTripsNumber: Double? = null,
    val appliedTripsMinutes: Double? = null,
    val savedMoney: Double? = null,
) : Parcelable {

    fun getFreeMinutes(): Int = pass?.freeMinutes ?: 0

    // Without an expiry date the remaining time counts as zero milliseconds, giving one day.
    fun getRemainDays(): Int {
        // Remaining milliseconds truncate to whole days before adding one: 36 hours left gives 1 +
        // 1 = 2.
        return (TimeUnit.MILLISECONDS.toDays(
            expiredAt?.time?.minus(System.currentTimeMillis()) ?: 0L
        ) + 1).toInt()
    }

    /**
     * With 30 free minutes and balance 10 this gives 20.
     */
    fun getUsedMinutes(): Int = getFreeMinutes() - balance

    fun isActivePass(): Boolean {
        // True only for status USING once the start time has passed.
        return status == "USING" && startedAt != null && System.currentTimeMillis() > startedAt.time
    }

    fun isLimited(): Boolean = balance <= 0

    /**
     * Renames the JVM getter so it does not clash with getUsedMinutes().
     */
    @get:JvmName("usedMinutesValue")
    val usedMinutes: Int
        get() = getUsedMinutes()

    val freeMinute: Int
        get() = getFreeMinutes()

    val hasActivePass: Boolean
        get() = isActivePass()
}
