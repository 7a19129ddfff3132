package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.dsl.generated.step

// Icon scale steps up with the zoom level, from half size at 12 to full size at 16
internal val StationDotStepSize = step {
    zoom()
    // Under StationDotAllFilter only the 0.5 and 0.7 steps apply; zoom 13.5 gives 0.7.
    literal(1.0)
    literal(12L)
    literal(0.5)
    literal(13L)
    literal(0.7)
    literal(14L)
    literal(0.8)
    literal(15L)
    literal(0.9)
    literal(16L)
    literal(1.0)
}
