// Stand-in for the Mapbox Maps SDK v11 attribution plugin: only whether it is shown.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

class AttributionPlugin internal constructor() {
    var enabled = true
}

val MapView.attribution: AttributionPlugin
    get() = plugins.getOrPut("attribution") { AttributionPlugin() } as AttributionPlugin
