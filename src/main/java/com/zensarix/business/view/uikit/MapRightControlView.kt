/*
 * Overlay with locate-me and vehicle-filter buttons. refreshView decides whether the filter and
 * its divider show and tints the filter by whether it is active. During a trip the filter shows
 * only for a MIXTURE summary and is always tinted active. Otherwise it shows only when the city
 * supports exactly two vehicle types, and it is active when the saved filter is not NONE. It runs
 * once at construction, and the host must call it again when trip or city state changes.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hhyu.neuron.R
import com.zensarix.business.extension.setSafeClickListener
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.util.VehicleFilterType
import databinding.MapRightControlBinding

class MapRightControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = MapRightControlBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initView()

        refreshView()
    }

    private fun initView() {
        binding.locate.setSafeClickListener {
            mListener?.locateToMe()
        }
        binding.filter.setSafeClickListener {
            mListener?.showVehicleFilter()
        }
    }

    fun refreshView() {
        if (TripHelper.isTripInProgress()) {
            val isTripVehicleDifferent = TripHelper.getTripVehicleTypeSummary() ==
                    "MIXTURE"

            binding.filter.visibility = if (isTripVehicleDifferent) View.VISIBLE else View.GONE
            binding.divider.visibility = if (isTripVehicleDifferent) View.VISIBLE else View.GONE

            enableFilter(true)
        } else {
            // A missing city or type list counts as zero, which hides the filter; one or three
            // types hide it as well.
            val count = CityConfigMgr.instance.getCity()?.supportedVehicleTypes?.size ?: 0

            val hasTwoVehicleTypes = count == 2
            binding.filter.visibility = if (hasTwoVehicleTypes) View.VISIBLE else View.GONE
            binding.divider.visibility = if (hasTwoVehicleTypes) View.VISIBLE else View.GONE

            enableFilter(UserMapDataHelper.getVehicleFilterType() != VehicleFilterType.NONE)
        }
    }

    private fun enableFilter(enable: Boolean) {
        val colorRes = if (enable) R.color.colorPrimary else R.color.slate_2
        binding.filter.setColorFilter(context.getColor(colorRes))
    }

    /**
     * Its null initializer runs after init, which does no harm because the lambdas read it only
     * when tapped.
     */
    private var mListener: MapRightControlListener? = null

    fun setMapRightControlListener(listener: MapRightControlListener) {
        mListener = listener
    }
}
