/*
 * Contract for a geographic zone: implementers supply the containment test, while the default
 * methods classify the zone by comparing vehicleType and fenceType.
 */
package com.zensarix.business.model

interface Fence {

    val id: Long

    val positions: List<Position>

    val fenceType: FenceType

    val fenceShape: String

    val vehicleType: String?

    val city: String?

    val allowParkingOutside: Boolean

    /**
     * The only abstract function; each implementer defines how positions form the area.
     */
    fun isPositionInsideFence(position: Position): Boolean

    /**
     * Exact, case-sensitive match; a null vehicleType makes both vehicle checks false.
     */
    fun isSupportScooter(): Boolean {
        return vehicleType == "SCOOTER"
    }

    fun isSupportEBike(): Boolean {
        return vehicleType == "EBIKE"
    }

    fun isOutOfService(): Boolean {
        return fenceType == FenceType.OUT_OF_SERVICE
    }

    fun isServiceFence(): Boolean {
        return fenceType == FenceType.SERVICE
    }

    fun isNoParkingFence(): Boolean {
        return fenceType == FenceType.NO_PARKING
    }

    fun isNoRidingFence(): Boolean {
        return fenceType == FenceType.NO_RIDING
    }

    fun isNoStartingFence(): Boolean {
        return fenceType == FenceType.NO_STARTING
    }

    fun isLowSpeedFence(): Boolean {
        return fenceType == FenceType.LOW_SPEED
    }

    /**
     * Matches DESIGNATED_PARKING, whose type string is RESTRICTED_PARKING.
     */
    fun isDesignatedParkingFence(): Boolean {
        return fenceType == FenceType.DESIGNATED_PARKING
    }

    fun isStation(): Boolean {
        return fenceType == FenceType.STATION
    }
}
