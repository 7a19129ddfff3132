// Stand-in for the Mapbox Maps SDK v11 follow-puck viewport options.
package com.mapbox.maps.plugin.viewport.data

/**
 * Pitch defaults to null here, where Mapbox's builder defaults to 45 degrees.
 */
sealed class FollowPuckViewportStateBearing {
    data class Constant(val bearing: Double) : FollowPuckViewportStateBearing()
    object SyncWithLocationPuck : FollowPuckViewportStateBearing()
}

class FollowPuckViewportStateOptions private constructor(val bearing: FollowPuckViewportStateBearing?, val pitch: Double?) {
    class Builder {
        private var bearing: FollowPuckViewportStateBearing? = FollowPuckViewportStateBearing.SyncWithLocationPuck
        private var pitch: Double? = null
        fun bearing(bearing: FollowPuckViewportStateBearing?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = FollowPuckViewportStateOptions(bearing, pitch)
    }
}
