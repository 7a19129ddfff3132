// Stand-in for the Mapbox Maps SDK v11 layer property values.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class Visibility(val value: String) { VISIBLE("visible"), NONE("none") }

enum class LineCap(val value: String) { BUTT("butt"), ROUND("round"), SQUARE("square") }

enum class LineJoin(val value: String) { BEVEL("bevel"), ROUND("round"), MITER("miter") }
