package com.zensarix.business.util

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

    /** The group id that ties the fixes of grouped trips together; null for a single trip. */
    fun sessionKey(): String? = TripHelper.getGroupId()

    /** Forgets the running trips, e.g. on sign-out. */
    fun clear() = TripHelper.reset()
}
