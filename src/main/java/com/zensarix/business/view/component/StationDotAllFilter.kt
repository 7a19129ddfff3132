package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.dsl.generated.all

// Station dots are shown only for zoom levels in [12, 14)
internal val StationDotAllFilter = all {
    // Both bounds must hold; at zoom 14 the dots give way to station symbols.
    gte(StationDotGteFilter)
    lt(StationDotLtFilter)
}
