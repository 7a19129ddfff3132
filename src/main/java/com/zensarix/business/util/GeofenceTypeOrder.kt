package com.zensarix.business.util

import com.zensarix.business.model.FenceType

/**
 * Draw order of geofence types on the map, bottom first: out-of-service, then low speed,
 * designated parking, no parking, and no riding on top (as HomeMapComponent stacks them).
 */
object GeofenceTypeOrder {
    fun typeOrder(): Map<String, Int> = listOf(
        FenceType.OUT_OF_SERVICE,
        FenceType.SERVICE,
        FenceType.LOW_SPEED,
        FenceType.DESIGNATED_PARKING,
        FenceType.NO_PARKING,
        FenceType.NO_RIDING,
    ).withIndex().associate { it.value.type to it.index }
}
