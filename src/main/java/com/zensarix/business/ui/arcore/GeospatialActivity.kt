/*
 * Lets the user pick a location on an AR screen, then either hands that location back to the
 * caller or uses it to end trips. The caller builds the launch intent with createIntent, and the
 * trip list and realtime-parking flag are read back from it whenever a location or the photo flow
 * needs them. Ending a trip goes through TripCenterViewModel, and the observers turn its order
 * results or errors into an activity result before finishing. Camera permission state decides what
 * fills the container, and a parking-photo error sets needsParkingPhoto so that later permission
 * changes lead to the photo flow.
 */
package com.zensarix.business.ui.arcore

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.commit
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.toArrayList
import com.zensarix.business.extension.supportsArCore
import com.zensarix.business.model.BizError
import com.zensarix.business.model.GeospatialLocation
import com.zensarix.business.model.Order
import com.zensarix.business.model.Trip
import com.zensarix.business.ui.camera.CameraPermissionFragment
import com.zensarix.business.ui.camera.CameraPermissionViewModel
import com.zensarix.business.ui.trip.parking.ParkingCheckDialog
import com.zensarix.business.ui.trip.parking.ParkingPhotoFragment
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.TripCenterViewModel
import databinding.ActivityGeospatialBinding

class GeospatialActivity : NeuronViewModelBaseActivity() {
    override val viewModels: List<NeuronViewModel>
        get() = listOf(tripCenterViewModel)
    override fun getLayoutId() = R.layout.activity_geospatial
    override fun getScreenName(): String =
        "arcore_location_screen"
    override fun getAnalyticsName(): String =
        "Trip ARCoreParking Viewed"

    /**
     * Binds to the existing view with id root rather than inflating one, so that view must exist
     * when binding is first used.
     */
    private val binding by lazy {
        ActivityGeospatialBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@GeospatialActivity
        }

    }
    private val tripCenterViewModel: TripCenterViewModel by viewModels()
    private val cameraPermissionViewModel: CameraPermissionViewModel by viewModels()
    /**
     * Set to true only when the server refuses to end a trip without a parking photo, and never
     * reset here. After that, a granted camera permission opens the photo flow instead of the AR
     * screen.
     */
    private var needsParkingPhoto: Boolean = false


    override fun initBackPressedCallback() {
        // Back presses are swallowed on this screen.
        onBackPressedDispatcher.addCallback {

        }
    }

    override fun init() {
        observeViewModels()
    }

    /**
     * Trips are ended only when there is a location and the flag is set. A null location is
     * returned to the caller just as a picked one is.
     */
    fun onLocationSelected(location: GeospatialLocation?) {
        val trips = if (DeviceInfo.isAtLeastTiramisu()) {
            intent.getParcelableArrayListExtra("trips", Trip::class.java).orEmpty()
        } else {
            intent.getParcelableArrayListExtra<Trip>("trips").orEmpty()
        }
        val isRealtimeParking =
            intent.getBooleanExtra("isRealtimeParking", false)

        if (location != null && isRealtimeParking) {
            // With one trip, its id ends that single trip. An empty list also passes takeIf
            // because 0 <= 1, but firstOrNull gives null. A list of three fails takeIf, and both
            // null cases end the group of trips.
            val singleTripId = trips.takeIf { it.size <= 1 }?.firstOrNull()?.id
            endTrip(tripId = singleTripId, geospatialLocation = location)
        } else {
            finishWithLocation(location)
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            trips: List<Trip> = emptyList(),
            isRealtimeParking: Boolean = false
        ): Intent {
            val intent = Intent(context, GeospatialActivity::class.java)
            // Stored as an ArrayList because the parcelable list extra needs one. It is read back
            // under the same key in onLocationSelected and startEndTripFlow.
            intent.putParcelableArrayListExtra("trips", trips.toArrayList())
            intent.putExtra("isRealtimeParking", isRealtimeParking)
            return intent
        }
    }

    private fun finishWithLocation(location: GeospatialLocation?) {
        // The launch intent is reused as the result, so the result also carries the trips and flag
        // extras.
        intent.putExtra("GEOSPATIAL_LOCATION", location)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun endTrip(tripId: Long?, geospatialLocation: GeospatialLocation, skipParkingPhoto: Boolean = false) {
        // The location goes to the view model before the finish call. The outcome arrives through
        // the observers in observeViewModels, not as a return value.
        tripCenterViewModel.setLocation(geospatialLocation)
        if (tripId != null) {
            AnalyticsTracker2.trackEvent("Trip EndSingleTrip Requested")
            LeanplumMgr.instance.trackEvent("api_end_single_trip")
            tripCenterViewModel.finishSingleTrip(
                tripId, supportsArCore(this), skipParkingPhoto
            )
        } else {
            AnalyticsTracker2.trackEvent("Trip EndGroupTrip Requested")
            LeanplumMgr.instance.trackEvent("api_end_group_trip")
            tripCenterViewModel.finishGroupTrips(supportsArCore(this), skipParkingPhoto)
        }
    }

    private fun returnOrders(list: List<Order>?) {
        // Null orders are dropped. A null list puts a null extra under "orders".
        intent.putParcelableArrayListExtra("orders", list?.filterNotNull()?.toArrayList())
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun observeViewModels() {
        observe(tripCenterViewModel.errors) { apiError ->
            when (apiError) {
                is BizError -> {
                    // This error keeps the activity open and switches to the parking photo. Any
                    // other BizError cancels and passes the error value back.
                    if (apiError.value.errorCode == "END_TRIP_NEED_PARKING_PHOTO") {
                        needsParkingPhoto = true
                        startEndTripFlow()
                    } else {
                        val intent = Intent().apply {
                            putExtra("errorResponse", apiError.value)
                        }
                        setResult(RESULT_CANCELED, intent)
                        finish()
                    }
                }

                else -> {
                    // Errors that are not a BizError go to the base handler first. The netError
                    // flag then lets the caller tell them apart from business errors.
                    handleApiError(apiError)
                    val intent = Intent().apply {
                        putExtra("netError", true)
                    }
                    setResult(RESULT_CANCELED, intent)
                    finish()
                }
            }
        }

        observe(tripCenterViewModel.orderLiveData) {
            // A single order is wrapped in a list, so the caller reads "orders" in the same way
            // for single and group trips.
            returnOrders(listOf(it))
        }

        observe(tripCenterViewModel.ordersLiveData) {
            returnOrders(it)
        }

        observe(cameraPermissionViewModel.getPermissionState()) { granted ->
            showCurrentFragment(granted)
        }
    }

    /**
     * Each emission replaces the container, so a repeated permission state rebuilds the fragment
     * shown.
     */
    private fun showCurrentFragment(isCameraEnabled: Boolean) {
        if (!isCameraEnabled) {
            CameraPermissionFragment.newInstance(
                R.string.camera_access_for_parking, true
            ).let {
                supportFragmentManager.commit {
                    replace(R.id.container, it)
                }
            }
        } else {
            if (!needsParkingPhoto) {
                GeospatialFragment.newInstance().let {
                    supportFragmentManager.commit {
                        replace(R.id.container, it)
                    }
                }
            } else {
                startEndTripFlow()
            }
        }

    }

    // Falls back to taking a parking photo to end the trip.
    private fun startEndTripFlow() {
        val trips = if (DeviceInfo.isAtLeastTiramisu()) {
            intent.getParcelableArrayListExtra("trips", Trip::class.java).orEmpty()
        } else {
            intent.getParcelableArrayListExtra<Trip>("trips").orEmpty()
        }

        // The check dialog appears only the first time. It is marked as seen right after it is
        // shown, and the photo flow starts when it is dismissed. Only the first trip is passed on.
        if (sharedPreferenceMgr.hasParkingCheck()) {
            startRealtimeParking(trips.firstOrNull())
        } else {
            ParkingCheckDialog
                .newInstance()
                .apply {
                    setOnDismissCallback {
                        startRealtimeParking(trips.firstOrNull())
                    }
                }
                .show(supportFragmentManager, "ParkingCheckDialog")

            sharedPreferenceMgr.markParkingCheck()
        }
    }

    private fun startRealtimeParking(trip: Trip?) {
        // If the container holds the photo screen already, nothing happens. If it holds anything
        // else that is not a GeospatialFragment, such as the permission screen, the photo screen
        // replaces it without a captured frame.
        val current = supportFragmentManager.findFragmentById(R.id.container)
        if (current is ParkingPhotoFragment) return
        val geospatialFragment = current as? GeospatialFragment
        if (geospatialFragment == null) {
            supportFragmentManager.commit {
                replace(R.id.container, ParkingPhotoFragment.newInstance(trip))
            }
            return
        }

        // The captured frame stays visible in the placeholder while the fragment is swapped, so
        // the screen does not go blank between the AR view and the photo screen.
        geospatialFragment.captureFrame { bitmap ->
            binding.placeholder.setImageBitmap(bitmap)
            binding.placeholder.visibility = View.VISIBLE
            supportFragmentManager.commit {
                replace(R.id.container, ParkingPhotoFragment.newInstance(trip))
            }
        }
    }

    /**
     * Undoes the placeholder shown in startRealtimeParking. It is public so that code outside this
     * class can call it.
     */
    fun hidePlaceholder() {
        binding.placeholder.visibility = View.GONE
    }
}
