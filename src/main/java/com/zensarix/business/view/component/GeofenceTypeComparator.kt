/*
 * Orders geofences ascending by the rank GeofenceTypeOrder.typeOrder() gives their type; every
 * element must be a Geofence or the cast throws.
 */
package com.zensarix.business.view.component

import com.zensarix.business.model.Geofence
import com.zensarix.business.util.GeofenceTypeOrder

class GeofenceTypeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            GeofenceTypeOrder.typeOrder()[(o1 as Geofence).type],
            GeofenceTypeOrder.typeOrder()[(o2 as Geofence).type],
        )
    }
}
