/*
 * A suspending adapter that passes a string to the activity's authorize3DS and returns its Boolean
 * result.
 */
package com.zensarix.business.ui.trip.rider

internal class ThreeDsAuthorizer(private val activity: ScanToRideActivity) : suspend (String) -> Boolean {
    override suspend fun invoke(value: String): Boolean {
        return activity.authorize3DS(value)
    }
}
