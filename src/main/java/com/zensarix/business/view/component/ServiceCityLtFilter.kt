/*
 * Filter true only while zoom is below 12; at exactly 12.0 it is already false.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.dsl.generated.lt

internal val ServiceCityLtFilter = lt {
    zoom()
    literal(12.0)
}
