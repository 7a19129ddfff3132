package com.zensarix.business.view.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.App
import com.zensarix.business.bluetooth.ble.BleCommand
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.GeospatialLocation
import com.zensarix.business.model.Order
import com.zensarix.business.model.Trip
import com.zensarix.business.model.Vehicle
import com.zensarix.business.ui.trip.helmet.NoHelmetDetectedDialog
import com.zensarix.business.util.TripHelper
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.uikit.EndTripToastView
import kotlinx.coroutines.launch

/**
 * Base of the older ride screens. Rides end through [BaseEndTripActivity]'s trip-center request;
 * its results, errors and the location permission's answers reach the hooks below.
 */
abstract class BaseRideActivity : BaseEndTripActivity() {

    /** Told how a command sent with [sendBluetoothCommand] went. */
    interface BluetoothCallback {
        fun onSuccess(command: BleCommand)
        fun onFailure(command: BleCommand)
    }

    /** Ends a ride on a vehicle that supports HALT: the end request of that one trip. */
    inner class RideController {
        fun endRide(tripId: Long) = sendEndTripRequest(tripId, null, false, currentLocation())
    }

    private val rideController = RideController()

    /** The trip the last end request was for; null ends the whole group. */
    private var endingTripId: Long? = null

    abstract fun onPermissionPermanentlyDenied(permission: String)
    abstract fun onLocationPermissionGranted(permission: String)
    abstract fun showPermissionRationale(permission: String, callback: () -> Unit)
    abstract fun showEndingTripToast()
    abstract fun hideEndingTripToast()
    abstract fun onError(errorResponse: ErrorResponse)
    abstract fun onEmptyTrips()
    abstract fun onHelmetConfirmed(confirm: Boolean)
    abstract fun onTripEnded(order: Order)
    abstract fun isInVehicleArea(): Boolean
    abstract fun confirmEndTrip(tripId: Long?, parkletQrCode: String?)

    /** The device's Bluetooth adapter; null on a device without Bluetooth. */
    protected val bluetoothAdapter: BluetoothAdapter?
        get() = (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    protected fun getRideController(): RideController = rideController

    /** The rider's last known location, or null before the first fix. */
    protected fun currentLocation(): Location? = App.getInstance()?.lastLocation()

    /** Opens this app's page in the system settings; [block] runs once the rider comes back. */
    protected fun afterSettings(block: () -> Unit) =
        launchForResult(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        ) { block() }

    /** Bluetooth is off or not allowed: the rider is asked to turn it on. */
    protected fun onBluetoothUnavailable() = requestBluetoothAccess()

    /** Sends [command] to [vehicle] over BLE; the answer reaches [callback] on the main thread. */
    protected fun sendBluetoothCommand(command: BleCommand, vehicle: Vehicle, callback: BluetoothCallback) {
        lifecycleScope.launch {
            if (bluetoothMgr.sendCommand(vehicle, command).success) {
                callback.onSuccess(command)
            } else {
                callback.onFailure(command)
            }
        }
    }

    /**
     * Ends [tripId] (the whole group when null): the parklet's QR code goes as the station's, the
     * rider's [location] when known, and [pickedUp] when the vehicle was picked up.
     */
    protected fun sendEndTripRequest(tripId: Long?, parkletQrCode: String?, pickedUp: Boolean?, location: Location?) {
        endingTripId = tripId
        tripCenterViewModel.setStationQrCode(parkletQrCode)
        tripCenterViewModel.setPickedUp(pickedUp)
        tripCenterViewModel.setLocation(
            location?.let { GeospatialLocation(it.latitude, it.longitude, it.accuracy.toDouble()) }
        )
        endTrip(tripId)
    }

    // region BaseEndTripActivity

    override val endTripToastView: EndTripToastView
        get() = findViewById(R.id.ending_trip_toast)

    /** The running trips, or only the one being ended. */
    override val trips: List<Trip>
        get() = TripHelper.getTrips().orEmpty().filter { endingTripId == null || it.id == endingTripId }

    override fun setEndingTripLoading(loading: Boolean) {
        if (loading) showEndingTripToast() else hideEndingTripToast()
    }

    override fun triggerEndingTrip(isLoading: Boolean) = endTrip(endingTripId, isLoading)

    override fun showEndTripError(error: ErrorResponse) = onError(error)

    override fun showScooterToppled() {
        HomeDialogManager.showVehicleUpright(this) { triggerEndingTrip() }
    }

    override fun showHelmetUnlocked() {
        val dialog = NoHelmetDetectedDialog.newInstance(
            trips.firstOrNull()?.vehicle?.vehicleType ?: "SCOOTER", false
        )
        dialog.listener = { onHelmetConfirmed(it) }
        dialog.show(supportFragmentManager, "NoHelmetDetectedDialog")
    }

    override fun onOrderReceived(order: Order) = onTripEnded(order)

    override fun onOrdersReceived(orders: List<Order>) {
        if (orders.isEmpty()) onEmptyTrips() else orders.forEach { onTripEnded(it) }
    }

    // endregion

    // region permissions

    override fun onPermissionGranted(permission: String) {
        if (permission == Manifest.permission.ACCESS_FINE_LOCATION) onLocationPermissionGranted(permission)
    }

    /** A first denial explains and asks again; a permanent one goes to [onPermissionPermanentlyDenied]. */
    override fun onPermissionDenied(permission: String) {
        if (isNotPermanentlyDenied(listOf(permission))) {
            showPermissionRationale(permission) { requestPermission(permission) }
        } else {
            onPermissionPermanentlyDenied(permission)
        }
    }

    // endregion
}
