/*
 * Keeps an in-memory cache of stations, geofences, vehicles and nearest-vehicle QR codes for the
 * user map, filled by loadUserMaps and read by the query functions below. Loading clears the cache
 * and copies each geofence and station with its city's parking rules. It then derives the vehicle
 * filter type from the service fences and overlays the reservation stored in SharedPreferenceMgr.
 * updateVehicles and updateReservation later patch the vehicle list in place, and
 * getVisibleVehicles changes state as it reads.
 */
package com.zensarix.business.util

import com.zensarix.business.model.FenceType
import com.zensarix.business.model.Geofence
import com.zensarix.business.model.Station
import com.zensarix.business.model.UserMap
import com.zensarix.business.model.Vehicle
import com.zensarix.business.model.VehicleReservation

/**
 * User map data cache.
 * Caches stations, geofences, vehicles and nearestVehicles for the user map page
 * and exposes query helpers for them.
 */
object UserMapDataHelper {

    /**
     * Stays true until the first getVisibleVehicles call or a setPendingQrCode call; while it is
     * true, getVisibleVehicles returns the nearest vehicles.
     */
    private var initialLoad = true
    /**
     * QR code of a vehicle to show once; getVisibleVehicles reads it and then clears it.
     */
    private var pendingQrCode: String? = null

    /**
     * Set by the first loadUserMaps; until then getVisibleVehicles returns an empty list.
     */
    private var loaded = false

    private var pendingVehicle: Vehicle? = null

    /**
     * Stays NONE unless the service fences cover exactly one vehicle type or setVehicleFilterType
     * sets it; reset returns it to NONE.
     */
    private var vehicleFilterType = VehicleFilterType.NONE


    private var ebikeOnly = false

    private var scooterOnly = false

    private val stations = mutableListOf<Station>()
    private val geofences = mutableListOf<Geofence>()
    private val vehicles = mutableListOf<Vehicle>()
    private val nearestVehicleQrCodes = mutableListOf<String>()


    /**
     * Empties only the four lists; flags, the filter type and pending values are left as they are.
     */
    private fun clearCache() {
        stations.clear()
        geofences.clear()
        vehicles.clear()
        nearestVehicleQrCodes.clear()
    }

    private fun filterDesignatedParkingFences(geofences: List<Geofence>): List<Geofence> {
        return geofences.filter { it.isDesignatedParkingFence() }
    }

    /**
     * Drops fences typed PARKING, then copies each remaining fence with its city's
     * allowParkingOutside flag, defaulting to true when the city is not in the country's list.
     * groupBy reorders the output by city, in order of each city's first appearance.
     */
    private fun processGeofences(geofences: List<Geofence>): List<Geofence> {
        val cities = CountryMgr.getInstance().cities ?: emptyList()
        return geofences
            .filter { it.type != "PARKING" }
            .groupBy { it.city }
            .flatMap { (cityCode, items) ->
                val city = cities.find { it.code == cityCode }
                val allowParkingOutside = city?.allowParkingOutside ?: true
                items.map { it.copy(allowParkingOutside = allowParkingOutside) }
            }
    }

    /**
     * Reads the cached geofences field, not a parameter, so loadUserMaps must add a map's
     * geofences before its stations.
     */
    private fun processStations(stations: List<Station>): List<Station> {
        val cities = CountryMgr.getInstance().cities ?: emptyList()
        val designatedParkingFences = filterDesignatedParkingFences(geofences)
        return stations.groupBy { it.city }
            .flatMap { (cityCode, items) ->
                val city = cities.find { it.code == cityCode }
                val allowParkingOutside = city?.allowParkingOutside ?: true
                val checkStationCapacity = city?.checkStationCapacity ?: false
                items.map { station ->
                    val isInsideFence =
                        designatedParkingFences.any { it.isPositionInsideFence(station.position) }
                    CityConfigMgr.getInstance().shouldCheckStationCapacity()
                    // Capacity is checked only when the city enables it and either parking outside
                    // is banned or the station lies inside a designated parking fence; e.g.
                    // allowParkingOutside true with the station outside every fence gives false,
                    // even when checkStationCapacity is true.
                    val capacityLimited = (!allowParkingOutside || isInsideFence) && checkStationCapacity
                    station.copy(
                        allowParkingOutside = allowParkingOutside,
                        checkStationCapacity = capacityLimited
                    )
                }
            }
    }

    /**
     * Swaps any cached copy of the reserved vehicle for the one saved with the reservation, so the
     * stored version replaces the loaded one.
     */
    private fun refreshReservedVehicle() {
        val vehicleReservation = SharedPreferenceMgr.getInstance().getVehicleReservation()
        val reservedVehicle = vehicleReservation?.vehicle
        val existingReservedVehicle = vehicles.find { it.id == reservedVehicle?.id }
        existingReservedVehicle?.let { vehicles.remove(it) }
        reservedVehicle?.let { vehicles.add(it) }
    }

    private fun refreshVehicleFilterType() {
        val vehicleTypes =
            geofences.asSequence().filter { it.isServiceFence() }.map { it.vehicleType }
                .toSet()
        // E.g. service fences of only SCOOTER give SCOOTER, only EBIKE give EBIKE, and both types
        // or no service fences give NONE.
        vehicleFilterType = if (vehicleTypes.size == 1) {
            scooterOnly = vehicleTypes.single() == "SCOOTER"
            ebikeOnly = vehicleTypes.single() == "EBIKE"
            if (scooterOnly) VehicleFilterType.SCOOTER else VehicleFilterType.EBIKE
        } else {
            VehicleFilterType.NONE
        }
    }

    /**
     * Clearing initialLoad means the nearest vehicles are not shown after a QR code has been set.
     */
    fun setPendingQrCode(qrCode: String) {
        pendingQrCode = qrCode
        initialLoad = false
    }

    /**
     * Each user map appends to the same lists; a null list leaves the cache empty but still marks
     * it loaded.
     */
    fun loadUserMaps(userMaps: List<UserMap>?) {
        loaded = true
        clearCache()
        userMaps?.forEach { userMap ->
            userMap.geoFences?.let { geofences.addAll(processGeofences(it)) }
            userMap.stations?.let { stations.addAll(processStations(it)) }
            userMap.vehicles?.let { vehicles.addAll(it) }
            userMap.nearestVehicles?.let { nearestVehicleQrCodes.addAll(it) }
        }
        refreshVehicleFilterType()
        refreshReservedVehicle()
    }

    /**
     * Replaces all vehicles, then re-adds the stored reserved vehicle, so it stays in the list
     * even when the new data omits it.
     */
    fun updateVehicles(newVehicles: List<Vehicle>?) {
        vehicles.clear()
        newVehicles?.let { vehicles.addAll(it) }
        refreshReservedVehicle()
    }

    /**
     * A null id matches nothing and returns null.
     */
    fun findStationById(stationId: Long?): Station? {
        return stations.find { station ->
            stationId?.let { station.id == it } ?: false
        }
    }

    /**
     * Renames the getter on the JVM, because its default name getVehicleTypeName would clash with
     * the function below.
     */
    @get:JvmName("vehicleTypeNameValue")
    val vehicleTypeName: String
        get() = getVehicleTypeName()

    /**
     * The current trip's vehicle type wins when it names an enum constant; otherwise the filter
     * type is used. Any value other than EBIKE, NONE included, gives SCOOTER.
     */
    fun getVehicleTypeName(): String {
        val vehicleTypeStr = TripHelper.getTripVehicleTypeSummary()
        val vehicleType = if (vehicleTypeStr != null) {
            VehicleFilterType.values().find { it.name == vehicleTypeStr } ?: vehicleFilterType
        } else {
            vehicleFilterType
        }
        return if (vehicleType == VehicleFilterType.EBIKE) "EBIKE" else "SCOOTER"
    }

    /** The valid station fences of [vehicleType]: the area where a parklet is scanned to park. */
    fun areaFor(vehicleType: String): List<Geofence> =
        geofences.filter { it.isValid() && it.vehicleType == vehicleType && it.fenceType == FenceType.STATION }

    /**
     * getVehicleTypeName is evaluated again for each fence.
     */
    fun getValidGeofences(): List<Geofence> {
        return geofences.filter { it.isValid() && it.vehicleType == getVehicleTypeName() }
    }

    /**
     * Each result is returned once: after the pending code and the initial load are used up, calls
     * return an empty list until setPendingQrCode is called again. A pending code with no cached
     * vehicle is still cleared.
     */
    fun getVisibleVehicles(): List<Vehicle> {
        if (!loaded) return emptyList()
        return when {
            pendingQrCode != null -> {
                (vehicles.find { it.qrCode == pendingQrCode }?.let { listOf(it) } ?: emptyList())
                    .also { pendingQrCode = null }
            }

            initialLoad -> {
                initialLoad = false
                // Keeps the nearest-vehicle order and skips codes that have no cached vehicle.
                nearestVehicleQrCodes.mapNotNull { qrCode -> vehicles.find { it.qrCode == qrCode } }
            }

            else -> emptyList()
        }
    }

    fun getStationsByType(): List<Station> =
        stations.filter { it.vehicleType == getVehicleTypeName() }

    fun getVehicleFilterType(): VehicleFilterType = vehicleFilterType

    /**
     * NONE returns the backing list itself, so later cache changes show through it; other types
     * keep reserved vehicles visible whatever their type.
     */
    fun getFilteredVehicles(): List<Vehicle> = when (vehicleFilterType) {
        VehicleFilterType.NONE -> vehicles
        else -> vehicles.filter { it.vehicleType == getVehicleTypeName() || it.isReserved() }
    }

    /**
     * Leaves loaded, initialLoad and the pending values as they are.
     */
    fun reset() {
        clearCache()
        vehicleFilterType = VehicleFilterType.NONE
    }

    fun clearSelectedVehicle() {
        pendingVehicle = null
    }

    fun setSelectedVehicle(vehicle: Vehicle?) {
        pendingVehicle = vehicle
    }

    fun setVehicleFilterType(type: VehicleFilterType) {
        vehicleFilterType = type
    }

    /**
     * A null or not-reserved reservation clears the stored one and puts its vehicle back as
     * IN_STATION. A reservation for a different vehicle id is saved and the vehicles are swapped.
     * The same id does nothing.
     */
    fun updateReservation(vehicleReservation: VehicleReservation?) {
        val reservedVehicle = SharedPreferenceMgr.getInstance().getVehicleReservation()?.vehicle
        if (vehicleReservation == null || !vehicleReservation.isReserved) {
            // cancel previously reserved vehicle
            SharedPreferenceMgr.getInstance().saveVehicleReservation(null)
            // Prefers the vehicle in the incoming reservation and falls back to the stored one.
            val previousVehicle = vehicleReservation?.vehicle ?: reservedVehicle
            previousVehicle?.let {
                vehicles.removeAll { v -> v.id == it.id }
                vehicles.add(it.copy(status = "IN_STATION"))
            }
        } else if (reservedVehicle?.id != vehicleReservation.vehicle?.id) {
            // reserved a new vehicle if it is a different one
            SharedPreferenceMgr.getInstance().saveVehicleReservation(vehicleReservation)
            val newReservedVehicle = vehicleReservation.vehicle
            val previousVehicle = reservedVehicle
            // Removing both ids first prevents duplicates; e.g. old A and new B: A is re-added as
            // IN_STATION and B is added as given.
            vehicles.removeAll { v -> newReservedVehicle?.id == v.id || previousVehicle?.id == v.id }
            previousVehicle?.let { vehicles.add(it.copy(status = "IN_STATION")) }
            newReservedVehicle?.let { vehicles.add(newReservedVehicle) }
        }
    }
}
