/*
 * Custom view with scooter and e-bike buttons that read and write the vehicle filter stored in
 * UserMapDataHelper. A tap goes through applyFilterType, which saves the new type, redraws through
 * refreshFilterViews and then calls filterTypeListener. refreshFilterViews sets the title, the
 * bullets and the button backgrounds. During an active group trip it shows geofence text for the
 * trip's vehicle type instead of the stored filter.
 */
package com.zensarix.business.view.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.hhyu.neuron.R
import com.zensarix.business.extension.setOnSafeClick
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.util.VehicleFilterType
import databinding.VehicleFilterBinding

class VehicleFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var filterTypeListener:(() -> Unit)? = null

    private val binding: VehicleFilterBinding = VehicleFilterBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Readable from outside, but only refreshFilterViews sets it.
     */
    var vehicleFilterType: VehicleFilterType? = null
        private set

    //control the vehicle filter view when click e-bike/scooter
    init {
        binding.scooter.setOnSafeClick {
            applyFilterType(VehicleFilterType.SCOOTER)
        }

        binding.ebike.setOnSafeClick {
            applyFilterType(VehicleFilterType.EBIKE)
        }

        // Runs once at construction, so the buttons match the stored filter before any tap.
        refreshFilterViews()
    }

    private fun applyFilterType(filterType: VehicleFilterType) {
        // Outside a group trip, tapping the active filter clears it: with SCOOTER stored, a
        // scooter tap saves NONE, while an e-bike tap saves EBIKE. During a group trip the tapped
        // type is always saved.
        UserMapDataHelper.setVehicleFilterType(if (TripHelper.isGroupTripActive()
            || UserMapDataHelper.getVehicleFilterType() != filterType) {
            filterType
        } else {
            VehicleFilterType.NONE
        })

        refreshFilterViews()

        // Called after the refresh, so a listener that reads vehicleFilterType gets the new value.
        filterTypeListener?.invoke()
    }

    fun refreshFilterViews() {
        vehicleFilterType = if (TripHelper.isGroupTripActive()) {
            // In a group trip the type is the enum constant whose name equals vehicleTypeName;
            // first throws if no constant matches.
            VehicleFilterType.values().first { it.name == UserMapDataHelper.vehicleTypeName }
        } else {
            UserMapDataHelper.getVehicleFilterType()
        }

        val bullets: List<String>
        if (TripHelper.isGroupTripActive()) {
            binding.tvFilterTitle.setText(R.string.label_filter_geofences)

            // Any type other than EBIKE, including NONE, shows the scooter geofence bullet.
            bullets = if (vehicleFilterType == VehicleFilterType.EBIKE) {
                listOf(context.getString(R.string.label_filter_geofence_ebike))
            } else {
                listOf(context.getString(R.string.label_filter_geofence_scooter))
            }
        } else {
            binding.tvFilterTitle.setText(R.string.label_filter_vehicles)

            bullets = when (vehicleFilterType) {
                VehicleFilterType.SCOOTER -> {
                    listOf(context.getString(R.string.label_filter_vehicle_scooter))
                }
                VehicleFilterType.EBIKE -> {
                    listOf(context.getString(R.string.label_filter_vehicle_ebike))
                }
                else -> {
                    // NONE or a null type falls back to the default bullet array.
                    context.resources.getStringArray(R.array.label_filter_vehicle_default).toList()
                }
            }
        }

        binding.bulletView.setBullets(bullets)

        // The chosen type's button gets bg_vehicle_filter and the other gets bg_rectangle_slate7;
        // with no specific type, both get slate7.
        when (vehicleFilterType) {
            VehicleFilterType.SCOOTER -> {
                binding.scooter.setBackgroundResource(R.drawable.bg_vehicle_filter)
                binding.ebike.setBackgroundResource(R.drawable.bg_rectangle_slate7)
            }
            VehicleFilterType.EBIKE -> {
                binding.scooter.setBackgroundResource(R.drawable.bg_rectangle_slate7)
                binding.ebike.setBackgroundResource(R.drawable.bg_vehicle_filter)
            }
            else -> {
                binding.scooter.setBackgroundResource(R.drawable.bg_rectangle_slate7)
                binding.ebike.setBackgroundResource(R.drawable.bg_rectangle_slate7)
            }
        }
    }
}
