/*
 * Hosts the parking photo flow and picks its screen from the camera permission state exposed by
 * CameraPermissionViewModel. When permission is granted, it shows ParkingPhotoFragment with the
 * optional Trip that createIntent stored under "PARAM_TRIP". When it is not, it shows
 * CameraPermissionFragment with a parking-specific message. Back presses are consumed here and do
 * nothing.
 */
package com.zensarix.business.ui.trip.parking

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.extension.observe
import com.zensarix.business.model.Trip
import com.zensarix.business.ui.camera.CameraPermissionFragment
import com.zensarix.business.ui.camera.CameraPermissionViewModel
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.viewmodels.NeuronViewModel

class ParkingPhotoActivity : NeuronViewModelBaseActivity() {
    companion object {
        /**
         * A null trip still puts the "PARAM_TRIP" key in, so hasExtra is true and the read below
         * simply yields null.
         */
        fun createIntent(context: Context, trip: Trip? = null): Intent {
            return Intent(context, ParkingPhotoActivity::class.java).apply {
                putExtra("PARAM_TRIP", trip)
            }
        }
    }

    override fun getAnalyticsEventName(): String {
        return "Trip RealTimeParking Viewed"
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_parking_photo
    }

    private val cameraPermissionViewModel: CameraPermissionViewModel by viewModels()

    /**
     * Returns a new empty list, so cameraPermissionViewModel is not among the view models handed
     * to the base class.
     */
    override val viewModels: List<NeuronViewModel> get() = listOf()

    // An enabled empty callback swallows back presses
    override fun initBackPressedCallback() {
        onBackPressedDispatcher.addCallback {
        }
    }

    override fun init() {
        // Each emission replaces what the container shows with the screen for the new state.
        observe(cameraPermissionViewModel.getPermissionState()) { granted ->
            val frag = if (granted) {
                ParkingPhotoFragment.newInstance(
                    if (DeviceInfo.isAtLeastTiramisu()) {
                        if (intent.hasExtra("PARAM_TRIP")) {
                            intent.getParcelableExtra("PARAM_TRIP", Trip::class.java)
                        } else {
                            null
                        }
                    } else {
                        if (intent.hasExtra("PARAM_TRIP")) {
                            // as? turns an extra of some other Parcelable type into null instead
                            // of throwing.
                            intent.getParcelableExtra<Parcelable>("PARAM_TRIP") as? Trip
                        } else {
                            null
                        }
                    }
                )
            } else {
                CameraPermissionFragment.newInstance(R.string.camera_access_for_parking)
            }
            // replace, not add, keeps one fragment in the container, and a repeated value still
            // swaps in a freshly built fragment.
            supportFragmentManager.beginTransaction().run {
                replace(R.id.container, frag)
                // commit() schedules the transaction rather than running it at once.
                commit()
            }
        }
    }
}
