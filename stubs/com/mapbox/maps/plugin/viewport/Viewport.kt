// Stand-in for the Mapbox Maps SDK v11 viewport plugin: it keeps the current viewport state.
package com.mapbox.maps.plugin.viewport

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions
import com.mapbox.maps.plugin.viewport.state.FollowPuckViewportState
import com.mapbox.maps.plugin.viewport.state.ViewportState

class ViewportPlugin internal constructor() {
    /** The state the viewport follows, or null when idle. */
    var state: ViewportState? = null
        private set

    fun makeFollowPuckViewportState(options: FollowPuckViewportStateOptions) = FollowPuckViewportState(options)

    fun transitionTo(targetState: ViewportState) {
        state = targetState
    }

    fun idle() {
        state = null
    }
}

val MapView.viewport: ViewportPlugin
    get() = plugins.getOrPut("viewport") { ViewportPlugin() } as ViewportPlugin
