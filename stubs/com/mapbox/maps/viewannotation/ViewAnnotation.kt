// Stand-in for the Mapbox Maps SDK v11 view annotation options DSL.
package com.mapbox.maps.viewannotation

import com.mapbox.maps.ViewAnnotationOptions

fun viewAnnotationOptions(block: ViewAnnotationOptions.Builder.() -> Unit): ViewAnnotationOptions =
    ViewAnnotationOptions.Builder().apply(block).build()
