// Stand-in for the Mapbox Maps SDK v11 compass plugin: only whether it is shown.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassPlugin internal constructor() {
    var enabled = true
}

val MapView.compass: CompassPlugin
    get() = plugins.getOrPut("compass") { CompassPlugin() } as CompassPlugin
