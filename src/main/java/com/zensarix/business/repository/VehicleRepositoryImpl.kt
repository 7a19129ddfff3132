/*
 * Forwards each vehicle operation (trip check, reservation and cancellation, locating, misparking
 * reports, Bluetooth secret) to the API service held by the injected RetrofitManager, turning each
 * response into a Result with unwrap. Only getBluetoothSecret does more: it builds its request
 * with the app id from SharedPreferenceMgr and converts the returned value to bytes.
 */
package com.zensarix.business.repository

import com.zensarix.business.extension.hexStringToBytes
import com.zensarix.business.model.MisparkedScooterRequest
import com.zensarix.business.model.Vehicle
import com.zensarix.business.model.VehicleReservation
import com.zensarix.business.model.unwrap
import com.zensarix.business.network.request.GenerateBlueSecretRequest
import com.zensarix.business.network.request.ReserveVehicleRequest
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.network.RetrofitManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VehicleRepositoryImpl @Inject constructor(private val retrofitMgr: RetrofitManager) : VehicleRepository {
    override suspend fun checkVehicleForTrip(qrCode: String, isMultiMode: Boolean, fromScan: Boolean): Result<Vehicle?> = retrofitMgr.apiService.checkVehicleForTrip(qrCode, isMultiMode, fromScan).unwrap()

    override suspend fun reserveVehicle(request: ReserveVehicleRequest): Result<VehicleReservation?> = retrofitMgr.apiService.reserveVehicle(request).unwrap()

    override suspend fun cancelReservedVehicle(request: ReserveVehicleRequest): Result<VehicleReservation?> = retrofitMgr.apiService.cancelReservedVehicle(request).unwrap()

    /**
     * The snKey argument is sent as the request's sn field, beside the device imei and the stored
     * app id.
     */
    override suspend fun getBluetoothSecret(imei: String, snKey: Int): Result<ByteArray> {
        val request = GenerateBlueSecretRequest(
            imei = imei,
            appId = SharedPreferenceMgr.getInstance().getAppId(),
            sn = snKey
        )
        val result = retrofitMgr.apiService.generateBlueSecret(request).unwrap()
        // The server returns the secret as a hex string
        return when {
            // A success payload is cast to String before conversion. A failure is rebuilt with the
            // same exception so the declared ByteArray type fits.
            result.isSuccess -> Result.success((result.getOrThrow() as String).hexStringToBytes())
            else -> Result.failure(result.exceptionOrNull()!!)
        }
    }

    override suspend fun locateVehicle(vehicleId: Long): Result<Boolean> = retrofitMgr.apiService.locatingVehicle(vehicleId).unwrap()

    override suspend fun reportMisparked(request: MisparkedScooterRequest): Result<Boolean> = retrofitMgr.apiService.reportMisparked(request).unwrap()

}
