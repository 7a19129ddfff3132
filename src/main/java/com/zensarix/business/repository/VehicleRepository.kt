package com.zensarix.business.repository

import com.zensarix.business.model.MisparkedScooterRequest
import com.zensarix.business.model.Vehicle
import com.zensarix.business.model.VehicleReservation
import com.zensarix.business.network.request.ReserveVehicleRequest

/**
 * The calls that [VehicleRepositoryImpl] serves.
 */
interface VehicleRepository {
    suspend fun checkVehicleForTrip(qrCode: String, isMultiMode: Boolean, fromScan: Boolean): Result<Vehicle?>

    suspend fun reserveVehicle(request: ReserveVehicleRequest): Result<VehicleReservation?>

    suspend fun cancelReservedVehicle(request: ReserveVehicleRequest): Result<VehicleReservation?>

    suspend fun getBluetoothSecret(imei: String, snKey: Int): Result<ByteArray>

    suspend fun locateVehicle(vehicleId: Long): Result<Boolean>

    /** Reports a vehicle parked in the wrong place; true when the report was taken. */
    suspend fun reportMisparked(request: MisparkedScooterRequest): Result<Boolean>
}
