// Stand-in for the Mapbox Maps SDK v11 scalebar plugin: only whether it is shown.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin internal constructor() {
    var enabled = true
}

val MapView.scalebar: ScaleBarPlugin
    get() = plugins.getOrPut("scalebar") { ScaleBarPlugin() } as ScaleBarPlugin

val MapView.scaleBar: ScaleBarPlugin
    get() = scalebar
