/*
 * Serializable weekly summary with a date range, total amount, minutes, kilometers and a list of
 * trips; the dates and the list start null.
 */
package com.zensarix.business.model

import java.io.Serializable
import java.util.Date

class WeeklyTrip : Serializable {
    var startDate: Date? = null
        private set
    var endDate: Date? = null
        private set
    var totalAmount: Double = 0.toDouble()
        private set
    var totalMinutes: Int = 0
        private set
    var totalKilometers: Int = 0
        private set
    var tripViews: List<Trip>? = null
        private set
}
