/*
 * Shows riding instructions for one vehicle type inside the base education shell. init runs the
 * base setup and logs a view event. It then inflates the scooter layout when the type is exactly
 * "SCOOTER" and the e-bike layout for any other value. In must-read mode a got-it button appears;
 * tapping it logs, records the type as read and closes the screen.
 */
package com.zensarix.business.ui.education

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.setSafeClickListener
import com.zensarix.business.util.SharedPreferenceMgr

class HowToRideActivity : BaseEducationActivity() {

    private val vehicleType: String by lazy {
        // With no extra, the screen falls back to scooter instructions.
        intent.getStringExtra(PARAM_VEHICLE_TYPE) ?: "SCOOTER"
    }

    private fun trackEvent(event: String) {
        // The analytics source follows the launch mode: must-read gives "scan_to_ride", otherwise
        // "rider_safety".
        val fromSource = if (isMustRead) "scan_to_ride" else "rider_safety"
        AnalyticsTracker2.track(event, mapOf("vehicle_type" to vehicleType, "from" to fromSource))
    }

    override fun init() {
        super.init()

        trackEvent("Trip HowToRideVehicle Viewed")

        // Inflate the instructions for the selected vehicle type.
        val isScooter = vehicleType == "SCOOTER"
        val layoutRes = if (isScooter) {
            R.layout.layout_how_to_ride_scooter
        } else {
            R.layout.layout_how_to_ride_ebike
        }
        // The stub proxy returns null once inflated, so run is skipped rather than inflating
        // twice.
        binding.contentStub.viewStub?.run {
            layoutResource = layoutRes
            inflate()
        }

        // Setup got it button
        val gotItBtn = findViewById<TextView>(R.id.got_it)
        // A missing got_it view leaves gotItBtn null, and apply then does nothing.
        gotItBtn?.apply {
            setSafeClickListener {
                trackEvent("Trip HowToRideVehicle Next Clicked")
                // Mark as read when "Next" is clicked
                SharedPreferenceMgr.getInstance().markHowToRide(vehicleType)
                finish()
            }

            // Toggle visibility based on usage context
            visibility = if (intent.getBooleanExtra(PARAM_MUST_READ, false)) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * Same string as the base class's private key, so the extra written here is what the base
         * isMustRead reads.
         */
        private const val PARAM_MUST_READ = "PARAM_MUST_READ"
        private const val PARAM_VEHICLE_TYPE = "PARAM_VEHICLE_TYPE"

        /**
         * For example, createIntent(ctx, "EBIKE") opens the e-bike layout with back enabled and no
         * got-it button.
         */
        fun createIntent(context: Context, vehicleType: String, isMustRead: Boolean = false): Intent {
            return Intent(context, HowToRideActivity::class.java).apply {
                putExtra(PARAM_VEHICLE_TYPE, vehicleType)
                putExtra(PARAM_MUST_READ, isMustRead)
            }
        }
    }
}
