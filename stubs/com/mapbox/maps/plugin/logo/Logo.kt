// Stand-in for the Mapbox Maps SDK v11 logo plugin: only whether it is shown.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

class LogoPlugin internal constructor() {
    var enabled = true
}

val MapView.logo: LogoPlugin
    get() = plugins.getOrPut("logo") { LogoPlugin() } as LogoPlugin
