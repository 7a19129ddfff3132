/*
 * Starts and ends trips. A start request goes out over the network or Bluetooth endpoint and posts
 * the started trip to one of two LiveData. On a 3DS payment failure it runs a caller-given
 * authorizer, polls the payment intent and retries once. Ending a trip combines the answers stored
 * by the setters into one request for a single trip or a group, then posts the resulting orders,
 * resets the answers and shuts each vehicle down over Bluetooth. Failures go to errors, with the
 * stored location attached to business errors, so the setters must run before the finish call
 * builds its request.
 */
package com.zensarix.business.viewmodels

import androidx.lifecycle.viewModelScope
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.bluetooth.BluetoothMgr
import com.zensarix.business.bluetooth.ble.BleCommand
import com.zensarix.business.bluetooth.ble.BleType
import com.zensarix.business.extension.toPosition
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.BizError
import com.zensarix.business.model.GeospatialLocation
import com.zensarix.business.model.Order
import com.zensarix.business.model.Rider
import com.zensarix.business.model.Trip
import com.zensarix.business.model.Vehicle
import com.zensarix.business.model.toApiError
import com.zensarix.business.network.request.EndingTripRequest
import com.zensarix.business.network.request.StartTripRequest
import com.zensarix.business.repository.PaymentRepository
import com.zensarix.business.repository.TripRepository
import com.zensarix.business.util.Logger
import com.zensarix.business.util.TripHelper
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.zensarix.business.bluetooth.ble.bleTypeOf
import com.zensarix.business.bluetooth.ble.isBleConnectable

@HiltViewModel
class TripCenterViewModel @Inject constructor(private val repository: TripRepository,
                                              private val paymentRepository: PaymentRepository,
                                              private val bluetoothMgr: BluetoothMgr,
                                              private val logger: Logger) : NeuronViewModel() {

    companion object

    /**
     * Gives this property's generated setter a different JVM name from the public
     * setParkingPhotoId(String?), which has the same signature.
     */
    @set:JvmName("parkingPhotoIdValue")
    private var parkingPhotoId: String? = null
    /**
     * These end-trip answers are read only by createEndingTripRequest at the moment a finish call
     * starts. clearTripState resets them after a successful end; a failed end keeps all of them
     * except location, so a retry sends the same answers.
     */
    private var parkingPhotoTaken = false
    /**
     * Cleared after every end result, success or failure, so each end attempt needs a fresh
     * setLocation call.
     */
    private var location: GeospatialLocation? = null
    private var stationQrCode: String? = null
    private var acceptHelmetReplacementFee: Boolean? = null
    private var pickedUp: Boolean? = null

    /**
     * orderLiveData gets a single-trip end result and ordersLiveData a group end result; the other
     * two get the trip started by the matching start path.
     */
    val orderLiveData = NeuronSingleLiveData<Order>()
    val ordersLiveData = NeuronSingleLiveData<List<Order>>()
    val bluetoothTripLiveData = NeuronSingleLiveData<Trip>()
    val trip3gLiveData = NeuronSingleLiveData<Trip>()

    /**
     * Takes a snapshot of the current fields; with no location, accuracy, latitude and longitude
     * are all sent as null.
     */
    private fun createEndingTripRequest(
        deviceSupportARCore: Boolean,
        skipParkingPhoto: Boolean
    ): EndingTripRequest {
        return EndingTripRequest(
            acceptHelmetReplacementFee = acceptHelmetReplacementFee,
            stationQrCode = stationQrCode,
            parkingPhotoTaken = parkingPhotoTaken,
            parkingPhotoId = parkingPhotoId,
            locationAccuracy = location?.horizontalAccuracy,
            latitude = location?.latitude,
            longitude = location?.longitude,
            useARCore = deviceSupportARCore,
            parkingPhotoSkipped = skipParkingPhoto,
            pickedUp = pickedUp,
        )
    }

    /**
     * A business error is rebuilt with its data's geospatialPosition set to the stored location.
     * If the error carries no data, it stays without data. The location is read before
     * clearLocation runs, so this order must stay.
     */
    private fun handleTripError(e: Throwable) {
        var error = e.toApiError()
        if (error is BizError) {
            val itsData = error.value.data?.copy(
                geospatialPosition = location?.toPosition()
            )
            val itsValue = error.value.copy(
                data = itsData
            )
            error = error.copy(
                value = itsValue
            )
        }
        errors.postValue(error)
        clearLocation()
    }

    private fun isThreeDsFailure(error: ApiError): Boolean {
        // Only this exact error code starts the authorize-and-retry path; every other business
        // error is posted directly.
        return error is BizError && error.value.errorCode == "PAY_FAILED_3DS"
    }

    /**
     * Returns true only when an authorizer exists, the error carries both a redirect URL and a
     * payment intent id, the authorizer approves, and a later status query reports success.
     */
    private suspend fun checkAuthorizeResult(
        error: ApiError,
        authorizer: (suspend (String) -> Boolean)?
    ): Boolean {
        val redirectUrl = (error as? BizError)?.value?.data?.redirectUrl
        val paymentIntentId = (error as? BizError)?.value?.data?.paymentIntentId
        if (authorizer == null || redirectUrl.isNullOrEmpty() || paymentIntentId.isNullOrEmpty()) {
            return false
        }
        val authorized = authorizer(redirectUrl)
        if (!authorized) {
            return false
        }
        // Polls the payment intent. A success returns true, and a failed query or any non-pending
        // status returns false. Pending waits 3 s each time: pending, pending, pending gives
        // attempts 1, 2, 3 and returns false after three queries and 9 s of waiting.
        var attempt = 0
        while (true) {
            val statusResult = paymentRepository.queryPaymentIntentStatus(paymentIntentId)
            val status = statusResult.getOrNull()
            if (status?.isSuccess() == true) {
                return true
            }
            if (status?.isPending() == true) {
                kotlinx.coroutines.delay(3000)
                attempt += 1
                if (attempt >= 3) {
                    return false
                }
            } else {
                return false
            }
        }
    }

    /**
     * Does nothing when the order has no trip or vehicle. Because let is inline, the return below
     * leaves this whole method.
     */
    private fun lockOrderVehicle(order: Order) {
        order.trip?.vehicle?.let {
            if (!it.isBleConnectable()) {
                logger.d("vehicle is not connectable")
                LeanplumMgr.instance.track("scooter_bt_mac_unlock_lack")
                return
            }
            LeanplumMgr.instance.track("end_trip_bt_flow")
            // The steps run one after another in a single coroutine, and the disconnect still
            // happens when the engine-off command fails.
            viewModelScope.launch {
                if (it.bleTypeOf() == BleType.IOT_BOX) queryBattery(it)
                engineOff(it)
                bluetoothMgr.disconnect(it)
            }.invokeOnCompletion {
                logger.d("bluetooth lock completed")
            }
        }
    }

    /**
     * Reports the battery only when the command succeeds and the reply holds a String "imei" and
     * an Int "battery"; a missing key or a value of another type skips the report.
     */
    private suspend fun queryBattery(vehicle: Vehicle) {
        val commandResult = bluetoothMgr.sendCommand(vehicle, BleCommand.QUERY_BATTERY)
        val success = commandResult.success
        val subData = commandResult.data
        if (success) {
            val imei = subData["imei"] as? String
            val battery = subData["battery"] as? Int
            if (imei != null && battery != null) {
                // Launches its own coroutine, so this method does not wait for the report to
                // finish.
                reportVehicleBattery(imei, battery)
            }
        }
    }

    private suspend fun engineOff(vehicle: Vehicle) {
        logger.d("engine off after trip finished")
        // Only the success flag is used; the outcome is tracked, never retried.
        val success = bluetoothMgr.sendCommand(vehicle, BleCommand.ENGINE_OFF).success
        logger.d("engine off result: ${success}")
        if (success) {
            LeanplumMgr.instance.track("end_trip_bt_succeed")
        } else {
            LeanplumMgr.instance.track("end_trip_bt_failed")
        }
    }

    /**
     * Also clears location, which clearLocation alone would reset.
     */
    private fun clearTripState() {
        parkingPhotoId = null
        parkingPhotoTaken = false
        location = null
        stationQrCode = null
        acceptHelmetReplacementFee = null
        pickedUp = null
    }

    fun reportVehicleBattery(imei: String, battery: Int) {
        // Fire-and-forget: whatever the repository returns is ignored.
        viewModelScope.launch {
            repository.reportVehicleBattery(imei, battery)
        }
    }

    private fun createStartTripRequest(
        vehicle: Vehicle?,
        rider: Rider?,
        isMultiMode: Boolean,
        unlockHelmet: Boolean?
    ): StartTripRequest {
        return StartTripRequest(
            qrCode = vehicle?.qrCode,
            group = isMultiMode,
            unlockHelmet = unlockHelmet,
            riderId = rider?.id,
            isAccountHolder = rider?.isAccountHolder ?: true
        )
    }

    fun clearLocation() {
        location = null
    }

    fun startTripBy3G(
        vehicle: Vehicle,
        rider: Rider?,
        isMultiMode: Boolean,
        unlockHelmet: Boolean?,
        authorizer: (suspend (String) -> Boolean)? = null
    ) {
        launchWithLoading {
            val request = createStartTripRequest(vehicle, rider, isMultiMode, unlockHelmet)
            // The trip is posted only after the 1.5 s pause and the pending-trip reload have
            // completed.
            repository.networkStartTrip(request).onSuccess {
                delay(1500)
                repository.getGroupPendingTrip() //提前更新
                trip3gLiveData.postValue(it)
            }.onFailure {
                val error = it.toApiError()
                // All non-3DS failures, business or not, are tracked and posted the same way.
                if (isThreeDsFailure(error)) {
                    if (checkAuthorizeResult(error, authorizer)) {
                        // The retry passes no authorizer, so a second 3DS failure makes
                        // checkAuthorizeResult return false and the error is posted. The retry
                        // also opens its own launchWithLoading.
                        startTripBy3G(vehicle, rider, isMultiMode, unlockHelmet)
                    } else {
                        AnalyticsTracker2.trackEvent("Trip StartTripAPI Failed")
                        errors.postValue(error)
                    }
                } else if (error is BizError) {
                    AnalyticsTracker2.trackEvent("Trip StartTripAPI Failed")
                    errors.postValue(error)
                } else {
                    AnalyticsTracker2.trackEvent("Trip StartTripAPI Failed")
                    errors.postValue(error)
                }
            }
        }
    }

    fun startTripByBluetooth(
        vehicle: Vehicle,
        rider: Rider?,
        isMultiMode: Boolean,
        unlockHelmet: Boolean?,
        authorizer: (suspend (String) -> Boolean)? = null
    ) {
        launchWithLoading {
            val request = createStartTripRequest(vehicle, rider, isMultiMode, unlockHelmet)
            // The trip is posted only after the 1.5 s pause and the pending-trip reload have
            // completed.
            repository.bluetoothStartTrip(request).onSuccess {
                delay(1500)
                repository.getGroupPendingTrip() //提前更新
                bluetoothTripLiveData.postValue(it)
            }.onFailure {
                // Tracked before the 3DS check, so it is recorded even when authorization and the
                // retry later succeed.
                LeanplumMgr.instance.track("bt_unlock_api_failed")

                val error = it.toApiError()
                if (isThreeDsFailure(error)) {
                    if (checkAuthorizeResult(error, authorizer)) {
                        // The retry passes no authorizer, so a repeated 3DS failure ends in the
                        // posted error.
                        startTripByBluetooth(vehicle, rider, isMultiMode, unlockHelmet)
                    } else {
                        AnalyticsTracker2.trackEventWithParams(
                            "BT Unlock Failed",
                            mapOf("fail_type" to "BT StartTripAPI Failed")
                        )
                        errors.postValue(error)
                    }
                } else if (error is BizError) {
                    AnalyticsTracker2.trackEventWithParams(
                        "BT Unlock Failed",
                        mapOf("fail_type" to "BT StartTripAPI Failed")
                    )
                    errors.postValue(error)
                } else {
                    AnalyticsTracker2.trackEventWithParams(
                        "BT Unlock Failed",
                        mapOf("fail_type" to "BT StartTripAPI Failed")
                    )
                    errors.postValue(error)
                }
            }
        }
    }

    fun setParkingPhotoTaken(taken: Boolean) {
        // Sent as parkingPhotoTaken in the end-trip request; reset to false after a successful
        // end.
        parkingPhotoTaken = taken
    }

    fun setParkingPhotoId(id: String?) {
        // Sent as parkingPhotoId in the end-trip request; reset to null after a successful end.
        parkingPhotoId = id
    }

    /** The QR code of the station the vehicle is parked at, sent with the end-trip request. */
    fun setStationQrCode(qrCode: String?) {
        stationQrCode = qrCode
    }

    /**
     * The rider's answer when no helmet was detected: true ends the trip and accepts the helmet
     * replacement fee, false asks for the helmet to be checked again.
     */
    fun setHelmetWorn(acceptReplacementFee: Boolean) {
        acceptHelmetReplacementFee = acceptReplacementFee
    }

    /** Whether the rider picked the vehicle up, sent with the end-trip request; null sends nothing. */
    fun setPickedUp(pickedUp: Boolean?) {
        this.pickedUp = pickedUp
    }

    fun setLocation(location: GeospatialLocation?) {
        // Passing null leaves the end request without coordinates and business errors without a
        // position.
        this.location = location
    }

    /**
     * Reloads the group's pending trips, which the end-trip screens read their trips from.
     */
    fun refresh() {
        viewModelScope.launch {
            repository.getGroupPendingTrip()
        }
    }

    /**
     * Ends every trip in the group with one request built from the stored answers.
     */
    fun finishGroupTrips(
        deviceSupportARCore: Boolean,
        skipParkingPhoto: Boolean,
    ) {
        // Not wrapped in launchWithLoading, unlike the start calls, so no loading state is shown
        // here.
        viewModelScope.launch {
            val data = createEndingTripRequest(deviceSupportARCore, skipParkingPhoto)
            repository.finishGroupTrip(data)
                .onSuccess {
                    AnalyticsTracker2.trackEvent("Trip EndTripAPI Succeeded")
                    clearLocation()
                    // Orders are posted before the state reset and vehicle locking. Each order
                    // gets its own lock coroutine, so vehicles shut down concurrently.
                    ordersLiveData.postValue(it)
                    clearTripState()
                    it.forEach { order ->
                        lockOrderVehicle(order)
                    }
                }
                .onFailure {
                    AnalyticsTracker2.trackEvent("Trip EndTripAPI Failed")
                    handleTripError(it)
                }
        }
    }

    /**
     * Ends one trip by id, using the same stored answers as the group path.
     */
    fun finishSingleTrip(
            tripId: Long,
            deviceSupportARCore: Boolean,
            skipParkingPhoto: Boolean,
    ) {
        viewModelScope.launch {
            val data = createEndingTripRequest(deviceSupportARCore, skipParkingPhoto)
            repository.finishSingleTrip(tripId, data)
                .onSuccess {
                    // The trip from the returned order is attached to the success event.
                    val trip = it.trip
                    AnalyticsTracker2.trackEvent("Trip EndTripAPI Succeeded", mTrip = trip)
                    clearLocation()
                    orderLiveData.postValue(it)
                    clearTripState()
                    lockOrderVehicle(it)
                }
                .onFailure {
                    // The trip is looked up by id for the failure event, since no order comes back
                    // on failure.
                    val trip = TripHelper.findTripById(tripId)
                    AnalyticsTracker2.trackEvent("Trip EndTripAPI Failed", mTrip = trip)
                    handleTripError(it)
                }
        }
    }
}
