/*
 * Mapbox filter expression that negates each feature's "selected" property, so features marked
 * selected fail it.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.dsl.generated.not

internal val ScooterSymbolSelectedNotFilter = not { get("selected") }
