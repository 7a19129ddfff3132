/*
 * Holds a city notification rule and decides whether it applies to a given trigger event and
 * moment. The fields are parcelled in a fixed order, with an int flag before the optional Content
 * so that reading can mirror writing. match first requires an exact triggerEvent equality, then
 * isLocalDateTimeMatch checks the weekday digits and a start–end time window that may cross
 * midnight.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import java.time.LocalDateTime
import java.time.LocalTime

data class CityNotification(
    val id: Long = 0,
    val name: String? = null,
    val city: String? = null,
    val triggerEvent: String? = null,
    // times are kept as strings and parsed with LocalTime when matching
    val startTime: String? = null,
    val endTime: String? = null,
    val weekdays: String? = null,
    val description: String? = null,
    val content: Content? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityNotification> = Creator()
    }

    class Creator : Parcelable.Creator<CityNotification> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them; a flag of 0 means no
         * Content bytes follow.
         */
        override fun createFromParcel(parcel: Parcel): CityNotification {
            return CityNotification(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CityNotification?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(city)
        out.writeString(triggerEvent)
        out.writeString(startTime)
        out.writeString(endTime)
        out.writeString(weekdays)
        out.writeString(description)

        // This flag tells createFromParcel whether Content data follows, since a null cannot be
        // read back directly.
        if (content == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            content.writeToParcel(out, flags)
        }
    }

    /**
     * According to [weekdays], [startTime] and [endTime] whether now is match notification
     */
    @VisibleForTesting
    fun isLocalDateTimeMatch(now: LocalDateTime): Boolean {
        // Each day is tested as its ISO digit, 1 for Monday to 7 for Sunday, found anywhere in the
        // weekdays string; null or empty allows every day.
        val dayAvailable =
            weekdays.isNullOrEmpty() || weekdays.contains(now.dayOfWeek.value.toString())
        // LocalTime.parse throws on text not in ISO time form such as "08:30".
        val start = startTime?.let { LocalTime.parse(it) }
        val end = endTime?.let { LocalTime.parse(it) }

        return if (start != null && end != null) {
            val timeNow = now.toLocalTime()
            // Both bounds are exclusive: with 08:00–20:00, a time of exactly 08:00 or 20:00 does
            // not match.
            if (start.isBefore(end)) {
                dayAvailable && timeNow.isAfter(start) && timeNow.isBefore(end)
            } else if (timeNow.isAfter(start)) {
                dayAvailable
            } else {
                // the range spans midnight, so the previous day has to be available
                val lastDayAvailable = weekdays.isNullOrEmpty() || weekdays.contains(
                    now.minusDays(1).dayOfWeek.value.toString()
                )
                // For example, Tuesday 02:00 with 22:00–06:00 matches only if "1" (Monday) is in
                // weekdays.
                lastDayAvailable && timeNow.isBefore(end)
            }
        } else {
            // Without both bounds, the weekday check alone decides.
            dayAvailable
        }
    }

    /**
     * Check this notification whether match trigger event and current time
     */
    fun match(event: String, now: LocalDateTime): Boolean {
        if (event != triggerEvent) return false
        return isLocalDateTimeMatch(now)
    }

}
