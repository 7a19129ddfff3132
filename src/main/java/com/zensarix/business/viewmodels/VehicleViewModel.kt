/*
 * Handles vehicle actions: reserving and cancelling by QR code, locating a vehicle, and checking a
 * scanned vehicle before a trip. Successful reservations and checks are written to
 * UserMapDataHelper and posted to single-event LiveData. Reservation failures go to errorLiveData
 * as ApiError, while a failed check is posted to the inherited errors instead. Only the check runs
 * under launchWithLoading; the other actions use viewModelScope.launch directly.
 */
package com.zensarix.business.viewmodels

import androidx.lifecycle.viewModelScope
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.Vehicle
import com.zensarix.business.model.VehicleReservation
import com.zensarix.business.model.code
import com.zensarix.business.model.toApiError
import com.zensarix.business.network.request.ReserveVehicleRequest
import com.zensarix.business.repository.TripRepository
import com.zensarix.business.repository.VehicleRepository
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.UserMapDataHelper
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch

@HiltViewModel
class VehicleViewModel @Inject constructor(
    private val vehicleRepository: VehicleRepository,
    private val tripRepository: TripRepository,
    private val sharedPreferenceMgr: SharedPreferenceMgr
) : NeuronViewModel() {

    /**
     * Shared by reserveVehicle and cancelReservedScooter; both post the VehicleReservation the
     * repository returns.
     */
    val reservationLiveData = NeuronSingleLiveData<VehicleReservation>()
    /**
     * Fed only by the reservation calls; checkVehicleAfterScan failures do not arrive here.
     */
    val errorLiveData = NeuronSingleLiveData<ApiError>()
    val vehicleLiveData = NeuronSingleLiveData<Vehicle>()

    fun reserveVehicle(qrCode: String) {
        viewModelScope.launch {
            vehicleRepository
                .reserveVehicle(ReserveVehicleRequest(qrCode))
                .onSuccess { reservation ->
                    UserMapDataHelper.updateReservation(reservation)
                    reservationLiveData.postValue(reservation)
                }
                .onFailure {
                    errorLiveData.postValue(it.toApiError())
                }
        }
    }

    fun cancelReservedScooter(qrCode: String) {
        viewModelScope.launch {
            // Failures go to errorLiveData. Success updates the helper and reservationLiveData the same way
            // reserveVehicle does.
            vehicleRepository
                .cancelReservedVehicle(ReserveVehicleRequest(qrCode))
                .onSuccess { reservation ->
                    UserMapDataHelper.updateReservation(reservation)
                    reservationLiveData.postValue(reservation)
                }
                .onFailure {
                    errorLiveData.postValue(it.toApiError())
                }
        }
    }

    fun locateVehicle(vehicleId: Long) {
        viewModelScope.launch {
            // The returned value is not read; no LiveData changes whichever way the call ends.
            vehicleRepository.locateVehicle(vehicleId)
        }
    }

    fun checkVehicleAfterScan(qrCode: String, isMultiMode: Boolean, fromScan: Boolean) {
        launchWithLoading {
            vehicleRepository
                .checkVehicleForTrip(qrCode, isMultiMode, fromScan)
                .onSuccess {
                    vehicleLiveData.postValue(it)
                    UserMapDataHelper.setSelectedVehicle(it)
                }.onFailure {
                    // Converted once so the code check and the posted error use the same ApiError.
                    val apiError = it.toApiError()
                    // Without locally cached pending order ids, reload the group pending trip first
                    if (apiError.code == "PENDING_ORDER"
                        && sharedPreferenceMgr.getPendingOrdersIdList().isNullOrEmpty()) {
                        // Runs before errors receives the ApiError, so the pending trip reload is
                        // started first.
                        tripRepository.getGroupPendingTrip()
                    }
                    // Posted for every failure, PENDING_ORDER or not.
                    errors.postValue(apiError)
                }
        }
    }
}
