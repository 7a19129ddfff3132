/*
 * Shows a vehicle's battery charge as a progress indicator plus an icon. Setting vehicleBattery
 * stores it and, when it is non-null, redraws everything. The progress takes the percentage, the
 * indicator turns red for a LOW level and green otherwise, and the icon is tinted only at zero
 * percent. Assigning null leaves the last drawing on screen.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.hhyu.neuron.R
import com.zensarix.business.model.BatteryLevel
import com.zensarix.business.model.VehicleBattery
import databinding.LayoutVehicleBatteryBinding

class VehicleBatteryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutVehicleBatteryBinding = LayoutVehicleBatteryBinding.inflate(LayoutInflater.from(context),
        this, true)

    var vehicleBattery: VehicleBattery? = null
        set(value) {
            field = value
            vehicleBattery?.let {
                renderVehicleBattery(it)
            }
        }

    private fun renderVehicleBattery(battery: VehicleBattery) {
        binding.batteryProgress.setProgress(battery.percentage)

        // Every level other than LOW gets green, so a low level with zero percent shows a red
        // indicator and a red icon together.
        val color = when(battery.batteryLevel) {
            BatteryLevel.LOW -> R.color.red_3
            else -> R.color.green_00BE38
        }

        binding.batteryProgress.setIndicatorColor(ContextCompat.getColor(context, color))

        // The red tint is applied at zero and cleared for any non-zero value.
        if (battery.percentage == 0) {
            binding.batteryIcon.setColorFilter(ContextCompat.getColor(context, R.color.red_2))
        } else {
            binding.batteryIcon.clearColorFilter()
        }
    }
}
