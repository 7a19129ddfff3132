// Stand-in for the Mapbox Maps SDK v11 label localization: the style remembers the locale.
package com.mapbox.maps.extension.localization

import com.mapbox.maps.Style
import java.util.Locale

fun Style.localizeLabels(locale: Locale, layerIds: List<String>? = null) {
    this.locale = locale
}
