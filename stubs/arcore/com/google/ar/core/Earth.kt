/*
 * Stand-in for ARCore's Earth (com.google.ar:core), the AR device's part: it tracks while the session
 * runs and the device has a location fix, and the camera's geospatial pose is that fix.
 */
package com.google.ar.core

class Earth internal constructor(private val session: Session) {

    enum class EarthState {
        ENABLED, ERROR_INTERNAL, ERROR_GEOSPATIAL_MODE_DISABLED, ERROR_NOT_AUTHORIZED, ERROR_RESOURCE_EXHAUSTED
    }

    val earthState: EarthState
        get() = EarthState.ENABLED

    val trackingState: TrackingState
        get() = if (session.tracking) TrackingState.TRACKING else TrackingState.PAUSED

    val cameraGeospatialPose: GeospatialPose
        get() = session.fix.takeIf { session.tracking }?.let {
            GeospatialPose(it.latitude, it.longitude, it.altitude, it.accuracy.toDouble())
        } ?: throw IllegalStateException("Earth is not tracking")
}
