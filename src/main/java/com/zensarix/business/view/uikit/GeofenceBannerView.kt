/*
 * Shows an in-trip banner for the rider's current zone or nearby station, and logs each banner
 * shown to analytics. A caller sets currentStation and then currentGeofence. The geofence setter
 * calls renderBanner, which picks one theme method by priority. Each visible theme fills the icon,
 * title and summary through binding, applies a color helper, shows the parent view and sends a
 * banner_in_trip_alert event tagged with a companion TYPE constant, while the normal case hides
 * the parent instead.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.hhyu.neuron.R
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.model.Geofence
import com.zensarix.business.model.Station
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.UserMapDataHelper
import databinding.GeofenceBannerBinding
import java.util.HashMap

class GeofenceBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attrs, defStyle) {

    /**
     * Values sent as the analytics type field; TYPE_SERVICE marks the hidden ordinary case.
     */
    companion object {
        private const val TYPE_LOW_SPEED = "lowSpeedZone"
        private const val TYPE_NO_PARKING = "noParkingZone"
        private const val TYPE_NO_RIDING = "noRidingZone"
        private const val TYPE_DESIGNATED_PARKING = "restrictedParkingZone"
        private const val TYPE_PARKING = "parkingGeofence"
        private const val TYPE_SERVICE = "serviceZone"
        private const val TYPE_OUT_SERVICE = "outOfServiceArea"
    }

    /**
     * Text and parking colors are resolved once at construction; red and yellow backgrounds are
     * resolved on each render.
     */
    private val colorWhite = ContextCompat.getColor(context, R.color.color_font_white)
    private val colorGreen = ContextCompat.getColor(context, R.color.parking_green)
    private val colorBlack = ContextCompat.getColor(context, R.color.color_font_black)
    /**
     * Any assignment, even of the same value or null, re-renders at once; null gives the
     * out-of-service theme unless a station is set.
     */
    var currentGeofence: Geofence? = null
        set(value) {
            field = value
            renderBanner()
        }
    /**
     * Has no setter logic, so a change here shows only on the next currentGeofence assignment; set
     * it first when both change.
     */
    var currentStation: Station? = null

    private val binding = GeofenceBannerBinding.inflate(LayoutInflater.from(context), this, true)

    private fun renderBanner() {
        val fence = currentGeofence
        val station = currentStation
        // Station cases come first, so a station that is not full shows the parking theme even
        // inside a no-riding fence; fence checks then run in this order, so a fence matching
        // several predicates gets the first listed.
        when {
            station != null && !station.isFull() -> renderParkingGeofenceTheme()
            station != null && station.isFull() -> renderStationFullTheme()
            fence == null -> renderOutOfServiceTheme()
            fence.isNoRidingFence() -> renderNoRidingGeofenceTheme()
            fence.isNoParkingFence() -> renderNoParkingGeofenceTheme()
            fence.isDesignatedParkingFence() -> renderDesignatedParkingGeofenceTheme()
            fence.isLowSpeedFence() -> renderLowSpeedGeofenceTheme()
            else -> renderNormalBanner()
        }
    }

    /**
     * Toggles the parent view, not this banner; with no View parent nothing changes.
     */
    private fun changeVisibility(visible: Boolean = true) {
        (parent as? View)?.run {
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun renderNoRidingGeofenceTheme() {
        binding.run {
            icon.setImageResource(R.drawable.icon_no_riding)
            title.text = context.getString(R.string.label_no_riding_title)
            summary.text = context.getString(R.string.label_no_riding_summary)
            redBackgroundTheme(R.color.colorPrimary)
        }
        changeVisibility()
        trackGeofencesEvent(TYPE_NO_RIDING)
    }

    /**
     * Reports TYPE_NO_PARKING, so station-full and no-parking banners share one tracked type.
     */
    private fun renderStationFullTheme() {
        binding.run {
            icon.setImageResource(R.drawable.icon_no_parking)
            title.text = context.getString(R.string.label_station_is_full_title)
            summary.text = context.getString(R.string.label_no_parking_summary)
            redBackgroundTheme(R.color.forbidden_red)
        }
        changeVisibility()
        trackGeofencesEvent(TYPE_NO_PARKING)
    }

    private fun renderOutOfServiceTheme() {
        binding.run {
            icon.setImageResource(R.drawable.icon_no_riding)
            title.text = context.getString(R.string.label_out_service_title)
            summary.text = context.getString(R.string.label_out_service_summary)
            redBackgroundTheme(R.color.colorPrimary)
        }
        changeVisibility()
        trackGeofencesEvent(TYPE_OUT_SERVICE)
    }

    private fun renderNoParkingGeofenceTheme() {
        binding.run {
            icon.setImageResource(R.drawable.icon_no_parking)
            title.text = context.getString(R.string.label_no_parking_title)
            summary.text = context.getString(R.string.label_no_parking_summary)
            redBackgroundTheme(R.color.forbidden_red)
        }
        changeVisibility()
        trackGeofencesEvent(TYPE_NO_PARKING)
    }

    private fun renderDesignatedParkingGeofenceTheme() {
        binding.run {
            title.text = context.getString(R.string.label_park_at_designated_lots)
            summary.text = context.getString(R.string.message_park_at_designated_lots)
            icon.setImageResource(R.drawable.icon_parking)
            renderDesignatedParkingTheme()
        }
        changeVisibility()
        trackGeofencesEvent(TYPE_DESIGNATED_PARKING)
    }

    /**
     * Hides the speed label that a low-speed render may have left visible before applying yellow
     * colors.
     */
    private fun renderDesignatedParkingTheme() {
        binding.run {
            maxSpeed.visibility = View.GONE
            renderYellowBackgroundTheme()
        }
    }

    /**
     * The incentive amount is shown only when it is above zero and the city allows parking
     * outside, and with no city configured parking outside counts as allowed; e.g. incentive 0.5
     * with allowParkingOutside false gives the plain summary.
     */
    private fun renderParkingGeofenceTheme() {
        val city = CityConfigMgr.getInstance().city
        val supportParkingOutside = city?.allowParkingOutside ?: true
        val incentive = getIncentive()
        binding.run {
            icon.setImageResource(R.drawable.icon_parking)
            title.text = context.getString(R.string.label_parking_title)
            summary.text =
                if (incentive > 0 && supportParkingOutside) {
                    context.getString(
                        R.string.label_parking_incentive_summary,
                        CurrencyFormatter.formatWithCurrency(incentive)
                    )
                } else {
                    context.getString(
                        R.string.label_parking_summary
                    )
                }
            parkingBackgroundTheme()
        }
        changeVisibility()
        trackGeofencesEvent(TYPE_PARKING)
    }

    /**
     * Uses the set station's incentive, else looks up the station named by the fence's stationId;
     * a missing station or null incentive gives 0.0.
     */
    private fun getIncentive(): Double {
        return when {
            currentStation != null -> currentStation!!.incentive
            currentGeofence?.stationId != null -> UserMapDataHelper.findStationById(
                currentGeofence?.stationId?.toLong() ?: 0
            )?.incentive
            else -> 0.0
        } ?: 0.0
    }

    private fun renderLowSpeedGeofenceTheme() {
        // A fence with no speed limit shows 0 in both the label and the summary.
        val limitSpeed = currentGeofence?.speedLimit ?: 0
        binding.run {
            icon.setImageResource(R.drawable.icon_low_speed)
            maxSpeed.text = limitSpeed.toString()
            title.text = context.getString(R.string.label_low_speed_title)
            summary.text = context.getString(R.string.label_low_speed_summary, limitSpeed)
            lowSpeedBackgroundTheme()
        }
        changeVisibility()
        trackGeofencesEvent(TYPE_LOW_SPEED)
    }

    /**
     * Only hides the parent; the bound views keep the previous theme's text and colors until the
     * next visible render.
     */
    private fun renderNormalBanner() {
        changeVisibility(false)
        trackGeofencesEvent(TYPE_SERVICE)
    }

    private fun renderYellowBackgroundTheme() {
        binding.run {
            title.setTextColor(colorBlack)
            summary.setTextColor(colorBlack)
            background.setBackgroundColor(ContextCompat.getColor(context, R.color.low_speed_yellow))
        }
    }

    /**
     * Each theme helper sets maxSpeed visibility, text colors and background together, so
     * switching themes leaves nothing from the previous one.
     */
    private fun parkingBackgroundTheme() {
        binding.run {
            maxSpeed.visibility = View.GONE
            title.setTextColor(colorWhite)
            summary.setTextColor(colorWhite)
            background.setBackgroundColor(colorGreen)
        }
    }

    private fun lowSpeedBackgroundTheme() {
        binding.run {
            maxSpeed.visibility = View.VISIBLE
            renderYellowBackgroundTheme()
        }
    }

    private fun redBackgroundTheme(@ColorRes color: Int) {
        binding.run {
            maxSpeed.visibility = View.GONE
            title.setTextColor(colorWhite)
            summary.setTextColor(colorWhite)
            background.setBackgroundColor(ContextCompat.getColor(context, color))
        }
    }

    /**
     * Builds a fresh map with a single type entry per call and sends it under a fixed event name.
     */
    private fun trackGeofencesEvent(type: String) {
        val map = HashMap<String, Any>()
        map["type"] = type
        LeanplumMgr.getLazyInstance().track("banner_in_trip_alert", map)
    }
}
