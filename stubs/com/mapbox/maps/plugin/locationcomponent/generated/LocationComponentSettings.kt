// Stand-in for the Mapbox Maps SDK v11 location component settings (see ../Location.kt).
package com.mapbox.maps.plugin.locationcomponent.generated

import com.mapbox.maps.plugin.locationcomponent.LocationPuck

class LocationComponentSettings {
    var enabled = false
    var locationPuck: LocationPuck? = null
    var pulsingEnabled = false
    var pulsingColor = 0
}
