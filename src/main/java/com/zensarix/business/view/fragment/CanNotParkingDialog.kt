/*
 * Shows a centered dialog explaining why a trip cannot end at the current spot, built entirely
 * from three arguments packed by newInstance. initView first picks the image, title, message and
 * analytics event by error type, then chooses between a single dismiss button and a confirm/cancel
 * pair. The confirm action dismisses the dialog and then runs locateCallback, so callers must set
 * it before the user taps.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.View
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setOnClick
import com.zensarix.business.util.ResourceFormatter
import kotlin.collections.listOf
import databinding.DialogCanNotParkingBinding

class CanNotParkingDialog : BaseCenterDialog() {

    private val layoutResId = R.layout.dialog_can_not_parking

    /**
     * Binds to the already inflated view, so it is only usable once the fragment's view exists;
     * requireView throws before that.
     */
    private val binding by lazy { DialogCanNotParkingBinding.bind(requireView())
        .apply { lifecycleOwner = viewLifecycleOwner } }

    var locateCallback: (() -> Unit)? = null

    override fun getLayoutResId(): Int = layoutResId

    override fun initView(bundle: Bundle?) {
        // Bundle.getLong yields 0 when the key was never put, so a null station from newInstance
        // arrives as 0 and counts as no nearby station below.
        val stationId = arguments?.getLong("stationId")
        val errorType = arguments?.getString("errorType")
        val remainCapacity = arguments?.getInt("remainCapacity")
        val hasNearStation = stationId != null && 0L != stationId
        val params = listOf("station_id" to stationId)
        when (errorType) {
            "END_TRIP_EXCEED_STATION_CAPACITY" -> {
                binding.image.setImageResource(R.drawable.not_allow_parking_full_station)
                binding.title.text = getString(R.string.label_station_can_not_end_all_title)
                binding.message.text = ResourceFormatter.format(R.string.label_station_remaining_capacity, remainCapacity)
                AnalyticsTracker2.track("Trip EndTripExceedCapacityStation Viewed")
            }

            "END_TRIP_NO_STATION_CAPACITY" -> {
                if (hasNearStation) {
                    binding.image.setImageResource(R.drawable.not_allow_parking_full_station)
                    binding.message.text = getString(R.string.the_parking_space_at_this_parking_station_is_full)
                }
                AnalyticsTracker2.track("Trip EndTripNoCapacityStation Viewed")
            }

            else -> {
                when {
                    hasNearStation -> AnalyticsTracker2.track("Trip EndTrip LocateToNearestStation Viewed", params)
                    else -> {
                        AnalyticsTracker2.track("Trip EndTripOutOfParkingZone Viewed")
                        LeanplumMgr.getInstance().track("d_end_out_parking_zone")
                    }
                }
            }
        }
        // With no nearby station and no spare capacity there is nothing to act on, e.g. stationId
        // absent and remainCapacity 0 leaves only a got-it button that just dismisses.
        if (!hasNearStation && (remainCapacity == null || remainCapacity <= 0)) {
            binding.cancel.visibility = View.GONE
            binding.confirm.text = getString(R.string.label_got_it)
            binding.confirm.setOnClick { dismiss() }
            return
        }
        when {
            // Spare capacity wins over a nearby station for the label, e.g. capacity 2 with
            // station 5 shows park individually, yet both cases use the same locate click handler.
            remainCapacity != null && remainCapacity > 0 -> binding.confirm.text = getString(R.string.park_individually)
            hasNearStation -> binding.confirm.text = getString(R.string.show_me_the_nearest_station)
        }
        // Dismisses before invoking the callback, so the dialog is already closing when the caller
        // reacts.
        binding.confirm.setOnClick { AnalyticsTracker2.track("Trip EndTrip LocateToNearestStation Locate Clicked", params)
            dismiss()
            locateCallback?.invoke() }
        binding.cancel.visibility = View.VISIBLE
        binding.cancel.text = getString(R.string.label_got_it)
        binding.cancel.setOnClick { AnalyticsTracker2.track("Trip EndTrip LocateToNearestStation Cancel Clicked", params)
            dismiss() }
    }

    companion object {

        fun newInstance(errorType: String?, stationId: Long?, remainCapacity: Int?): CanNotParkingDialog {
            val args = Bundle().apply {
                // A null capacity is stored as 0, which initView treats the same as having no
                // capacity.
                putInt("remainCapacity", remainCapacity ?: 0)
                if (stationId != null) putLong("stationId", stationId)
                putString("errorType", errorType)
            }

            return CanNotParkingDialog().apply { arguments = args }
        }
    }


}
