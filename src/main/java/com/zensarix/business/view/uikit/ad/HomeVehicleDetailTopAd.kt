/*
 * Banner in the vehicle detail panel showing the vehicleInfo ad text; tapping the text logs an
 * analytics event and opens that ad's URL through AdConfig.
 */
package com.zensarix.business.view.uikit.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.click
import com.zensarix.business.model.AdDate
import com.zensarix.business.util.AdConfig
import databinding.HomeVehicleDetailTopAdBinding

class HomeVehicleDetailTopAd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = HomeVehicleDetailTopAdBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.text.click {
            AnalyticsTracker2.trackEvent("Ride VehicleDetailPanel AD Clicked")
            // The URL is read at tap time, so it follows AdDate as it is then, not as it was when
            // the view was built.
            AdConfig.openUrl(context,AdDate.vehicleInfo?.url)
        }
    }

    fun showData() {
        with(AdDate) {
            // Text changes only when vehicleInfo has text, so call again after AdDate changes.
            this?.vehicleInfo?.text?.let { binding.text.text = it }
        }
    }
}
