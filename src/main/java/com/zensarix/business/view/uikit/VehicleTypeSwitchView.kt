/*
 * A checkbox toggle between two vehicle types that reports the chosen type as a string to the
 * listener. Checked means "SCOOTER" and unchecked means "EBIKE".
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import com.hhyu.neuron.R

class VehicleTypeSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var mListener: VehicleTypeSwitchViewListener? = null
    init {
        inflate(context, R.layout.view_vehicle_type_switch, this)
        findViewById<CheckBox>(R.id.cbVehicleType).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mListener?.onVehicleTypeSwitched("SCOOTER")
            } else {
                mListener?.onVehicleTypeSwitched("EBIKE")
            }
        }
    }

    /**
     * A programmatic change also fires the checked-change listener when the state actually
     * changes, so the listener hears about it.
     */
    fun setSelectedVehicle(selected: Boolean) {
        findViewById<CheckBox>(R.id.cbVehicleType).isChecked = selected
    }
}
