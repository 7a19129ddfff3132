package com.zensarix.business.view.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.hhyu.neuron.R
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.Scooter
import com.zensarix.business.model.Trip
import com.zensarix.business.model.UserInsuranceModel
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.StartTripRequest
import com.zensarix.business.presenter.BaseView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * The older scan screens (ScanQRCodeActivity and the screens built on it): a scanned code is
 * looked up as a vehicle, and a single ride, or a group of rides, starts from the vehicles found.
 */
abstract class BaseScanActivity : BaseActivity(), BaseView {

    @get:JvmName("scanViewModelByDelegate")
    private val scanViewModel: ScanViewModel by viewModels()

    private var currentScooter: Scooter? = null

    /** False when the rider chose to ride from inside a no-riding zone. */
    private var validateLocationForRide = true

    private var groupRideMode = false

    private var userInsurance: UserInsuranceModel? = null

    /** The vehicles of the group ride, in the order they were scanned. */
    private val scannedScooters = ArrayList<Scooter>()

    fun getScanViewModel(): ScanViewModel = scanViewModel

    fun getCurrentScooter(): Scooter? = currentScooter

    fun setCurrentScooter(scooter: Scooter?) {
        currentScooter = scooter
    }

    fun isValidateLocationForRide(): Boolean = validateLocationForRide

    fun setValidateLocationForRide(validate: Boolean) {
        validateLocationForRide = validate
    }

    fun isGroupRideMode(): Boolean = groupRideMode

    fun setGroupRideMode(groupRide: Boolean) {
        groupRideMode = groupRide
    }

    fun getUserInsurance(): UserInsuranceModel? = userInsurance

    fun setUserInsurance(insurance: UserInsuranceModel?) {
        userInsurance = insurance
    }

    fun getScannedScooters(): List<Scooter> = scannedScooters

    /** Looks up the vehicle behind [qrCode]; the vehicle or the error arrives through the view model. */
    fun requestScooter(qrCode: String) {
        startLoading()
        scanViewModel.disposables.add(
            RetrofitMgr.getInstance().neuronApi.checkScooterForTrip(qrCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<Scooter>(this) {
                    override fun onSuccess(data: Scooter?) {
                        scanViewModel.postScooter(data)
                    }

                    override fun onErrorResponse(errorResponse: ErrorResponse) {
                        scanViewModel.postError(errorResponse)
                    }
                })
        )
    }

    /**
     * Starts the ride on [scooter]. In group mode the vehicle only joins the group, which starts
     * from [startGroupTrip], and scanning goes on for the next one.
     */
    fun unlockScooter(scooter: Scooter) {
        if (groupRideMode) {
            if (scannedScooters.none { it.qrCode == scooter.qrCode }) {
                scannedScooters.add(scooter)
            }
            stopLoading()
            updateScannedCount()
            restartScanAfterDelay()
        } else {
            startTrip(scooter, false)
        }
    }

    fun shouldStartGroupTrip(): Boolean = groupRideMode && scannedScooters.isNotEmpty()

    fun startGroupTrip() {
        scannedScooters.forEach { startTrip(it, true) }
    }

    private fun startTrip(scooter: Scooter, group: Boolean) {
        startLoading()
        scanViewModel.disposables.add(
            RetrofitMgr.getInstance().neuronApi.networkStartTrip(StartTripRequest(scooter.qrCode, group, null, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<Trip>(this) {
                    override fun onSuccess(data: Trip?) {
                        data?.let { onTripUpdated(it) }
                    }

                    override fun onErrorResponse(errorResponse: ErrorResponse) {
                        scanViewModel.postError(errorResponse)
                    }
                })
        )
    }

    /**
     * A ride has started: other screens hear of it through EventBus. A single ride ends the scan
     * screen; a group goes on until the screen is closed.
     */
    open fun onTripUpdated(trip: Trip) {
        EventBus.getDefault().post(trip)
        if (!groupRideMode) {
            finish()
        }
    }

    /** Called when a vehicle joined the group ride. */
    open fun updateScannedCount() {}

    /** Called when scanning should go on after the current code is handled. */
    open fun restartScanAfterDelay() {}

    /** The shop screens redeem the scanned code as an offer. */
    open fun redeemOffer(result: String) {}

    /** Tells why the camera is needed; [onAllow] runs when the rider agrees. */
    fun showPermissionExplanation(onAllow: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(R.string.camera_access_title)
            .setMessage(R.string.camera_access_desc)
            .setPositiveButton(R.string.label_allow) { _, _ -> onAllow() }
            .setNegativeButton(R.string.label_cancel, null)
            .show()
    }

    /**
     * Runs [request] while the camera can still be asked for; once the rider has refused it for
     * good, the app's settings page opens instead.
     */
    fun runWithPermission(request: () -> Unit) {
        if (isNotPermanentlyDenied(listOf(Manifest.permission.CAMERA))) {
            request()
        } else {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
    }

    /** Shows the server's reason the code cannot be used; [onDone] runs after it. */
    fun handleError(errorResponse: ErrorResponse, onDone: () -> Unit) {
        showToast(errorResponse.detailed ?: errorResponse.message)
        onDone()
    }

    fun showError(message: String) {
        showToast(message)
    }
}
