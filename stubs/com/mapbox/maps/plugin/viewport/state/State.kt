// Stand-in for the Mapbox Maps SDK v11 viewport states.
package com.mapbox.maps.plugin.viewport.state

import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions

interface ViewportState

class FollowPuckViewportState(val options: FollowPuckViewportStateOptions) : ViewportState
