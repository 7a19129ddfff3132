/*
 * Shows when, and for which vehicles, a geofence blocks starting, using a Geofence passed in the
 * intent. The period, weekday and time rows are filled only when both dates exist. Otherwise they
 * are hidden and a general unavailability message is shown. The vehicle row is hidden when there
 * is no vehicle type, and otherwise is labelled e-scooters or e-bikes from isSupportScooter.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.core.view.isVisible
import com.hhyu.neuron.R
import com.zensarix.business.model.Geofence
import com.zensarix.business.util.DeviceInfo
import databinding.ActivityNoStartingDetailBinding

class NoStartingWarmDetailActivity : BaseActivity() {

    companion object Launcher {
        fun createIntent(context: Context, geofence: Geofence?) =
            Intent(context, NoStartingWarmDetailActivity::class.java).apply {
                putExtra("PARAM_GEOFENCE", geofence)
            }
    }

    private val layoutId = R.layout.activity_no_starting_detail

    private val binding by lazy {
        ActivityNoStartingDetailBinding.bind(findViewById(R.id.root)).apply {
            // Gives data binding the activity as lifecycle owner, so bound observable data follows
            // the activity's lifecycle.
            lifecycleOwner = this@NoStartingWarmDetailActivity
        }
    }

    /**
     * Either branch yields null when the extra is absent. Before Tiramisu the untyped read is cast
     * with as?, so a parcelable of another type also gives null.
     */
    private val geofence: Geofence? by lazy {
        if (DeviceInfo.isAtLeastTiramisu()) {
            if (intent.hasExtra("PARAM_GEOFENCE")) {
                intent.getParcelableExtra("PARAM_GEOFENCE", Geofence::class.java)
            } else {
                null
            }
        } else {
            @Suppress("DEPRECATION")
            if (intent.hasExtra("PARAM_GEOFENCE")) {
                intent.getParcelableExtra<Parcelable>("PARAM_GEOFENCE") as? Geofence
            } else {
                null
            }
        }
    }

    override fun getLayoutId() = layoutId

    override fun init() {
        if (geofence?.startDate != null && geofence?.endDate != null) {
            binding.stvPeriod.rightText = "${geofence?.startDate} - ${geofence?.endDate}"
            binding.stvDay.rightText = geofence?.weekdays ?: ""
            // Both times are needed: a start of 08:00 and an end of 18:00 give "08:00 - 18:00",
            // while a missing end time falls back to the all-day label.
            binding.stvTime.rightText = if (geofence?.startTime != null && geofence?.endTime != null) {
                "${geofence?.startTime} - ${geofence?.endTime}"
            } else {
                getString(R.string.label_all_day)
            }
            binding.tvUnavailable.text = getString(R.string.label_vehicle_unavailable_during)
        } else {
            binding.stvPeriod.isVisible = false
            binding.stvDay.isVisible = false
            binding.stvTime.isVisible = false
            binding.tvUnavailable.text = getString(R.string.label_vehicle_unavailable)
        }
        if (geofence?.vehicleType == null) {
            binding.stvVehicle.isVisible = false
        } else {
            if (geofence?.isSupportScooter() == true) {
                binding.stvVehicle.rightText = getString(R.string.label_e_scooters)
            } else {
                binding.stvVehicle.rightText = getString(R.string.label_e_bikes)
            }
        }
    }
}
