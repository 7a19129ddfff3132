package com.zensarix.business.util

import com.zensarix.business.model.PendingTrip
import com.zensarix.business.model.Trip

/**
 * The rider's running trips as the older screens ask about them; TripHelper keeps them.
 */
object ActiveTripManager {

    fun hasActiveTrip(): Boolean = TripHelper.hasPendingTrips()

    fun hasActiveRides(): Boolean = hasActiveTrip()

    fun isInTrip(): Boolean = hasActiveTrip()

    fun isTripActive(): Boolean = hasActiveTrip()

    /** Every running trip, or null when none is known. */
    fun activeRides(): List<Trip>? = TripHelper.getTrips()

    /** The trip the screens act on, when one is running. */
    val activeTrip: Trip?
        get() = TripHelper.currentTrip

    fun currentTrip(): Trip? = TripHelper.currentTrip

    /** The running trips with their fares, or null when none is known. */
    val pendingTrips: List<PendingTrip>?
        get() = TripHelper.pendingTrips

    /** The start of the current trip in epoch milliseconds; 0 without a trip. */
    val startTime: Long
        get() = TripHelper.currentTrip?.startTime?.time ?: 0L

    /** The fare of all running trips so far, or null when none is known. */
    val totalFare: Double?
        get() = TripHelper.getTotalFare()

    /** Whether more than one trip runs, i.e. a group ride. */
    fun isGroupRide(): Boolean = TripHelper.hasMultipleTrips()

    /** The group id that ties the fixes of grouped trips together; null for a single trip. */
    fun sessionKey(): String? = TripHelper.getGroupId()

    /** Forgets the running trips, e.g. on sign-out. */
    fun clear() = TripHelper.reset()
}
