/*
 * Shows an end-of-trip notice whose buttons depend on whether a nonzero station id was supplied.
 * With an id, it offers a locate button plus a visible cancel button. Without one, it shows a
 * single acknowledgement and hides cancel. newInstance stores the id only when it is non-null.
 * initView reads it back, logs a viewed event, then configures the buttons. dismissListener is
 * called only by the locate button, so callers must set it before the user can tap.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.View
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setSafeOnClickListener
import databinding.DialogOutsideParkingZoneBinding

class OutsideParkingZoneDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(stationId: Long?): OutsideParkingZoneDialog {
            val fragment = OutsideParkingZoneDialog()
            // A null id leaves arguments unset, which initView treats as having no station.
            stationId?.let { fragment.arguments = Bundle().apply { putLong("stationId", it) } }
            return fragment
        }
    }

    /**
     * Invoked only from the locate button in station mode, after the dialog has been dismissed.
     */
    var dismissListener: (() -> Unit)? = null
    override fun getLayoutResId() = R.layout.dialog_outside_parking_zone
    /**
     * Binds on first access, so it is usable only once the view exists, as it is in initView.
     */
    private val binding: DialogOutsideParkingZoneBinding by lazy {
        DialogOutsideParkingZoneBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // arguments?.getLong gives null without arguments and 0 for a missing key. The takeIf maps
        // 0 to null too, so newInstance(0L) behaves like newInstance(null).
        val stationId = arguments?.getLong("stationId").takeIf { it != null && it != 0L }
        // Built in both cases but attached only to the station-mode events.
        val trackParam = listOf(Pair("station_id", stationId))
        when {
            stationId != null -> {
                AnalyticsTracker2.trackEvent("Trip EndTrip LocateToNearestStation Viewed", trackParam)
            }

            else -> {
                AnalyticsTracker2.trackEvent("Trip EndTripOutOfParkingZone Viewed")
                LeanplumMgr.getInstance().track("d_end_out_parking_zone")

            }
        }
        when {
            stationId != null -> {
                binding.apply {
                    confirm.text = getString(R.string.show_me_the_nearest_station)
                    // dismiss runs before the listener, so the caller acts after the dialog is
                    // gone.
                    confirm.setSafeOnClickListener {
                        AnalyticsTracker2.trackEvent("Trip EndTrip LocateToNearestStation Locate Clicked", trackParam)
                        dismiss()
                        dismissListener?.invoke()
                    }
                    cancel.apply {
                        visibility = View.VISIBLE
                        text = getString(R.string.label_got_it)
                    }
                    cancel.setSafeOnClickListener {
                        AnalyticsTracker2.trackEvent("Trip EndTrip LocateToNearestStation Cancel Clicked", trackParam)
                        dismiss()
                    }
                }
            }

            else -> {
                binding.apply {
                    // Hides cancel, leaving one acknowledgement button that only dismisses.
                    cancel.visibility = View.GONE
                    confirm.text = getString(R.string.label_got_it)
                    confirm.setSafeOnClickListener {
                        dismiss()
                    }
                }

            }
        }
    }
}
