/*
 * Stand-in for ARCore's session Config (com.google.ar:core), the AR device's part: only the
 * geospatial mode.
 */
package com.google.ar.core

class Config {

    enum class GeospatialMode { DISABLED, ENABLED }

    var geospatialMode: GeospatialMode = GeospatialMode.DISABLED
}
