/*
 * Bottom bar of the vehicle panel with a reserve button and a scan-to-ride button, both forwarded
 * to a host listener. setVehicle is the refresh entry point: it renders the embedded fare tip for
 * the scooter, enables scan-to-ride only when the user has wallet cards and restyles it, then
 * updates reserve visibility. Click handlers are attached once in init and look up mListener at
 * click time, so the listener can be set afterwards. Session state is read on every refresh, not
 * cached.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hhyu.neuron.R
import com.zensarix.business.model.Scooter
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.setOnSingleClickListener
import com.zensarix.business.util.SessionManager

class VehiclePanelBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val colorWhite: Int
    private val colorGray: Int
    /**
     * Stays null until setVehiclePanelBottomListener runs; taps before then are only logged.
     */
    private var mListener: VehiclePanelBottomListener? = null

    interface VehiclePanelBottomListener {
        fun onReverseVehicle()
        fun onLetRide()
    }

    /**
     * Listeners are attached before the colors are loaded; this is safe because renderView does
     * not read colorWhite or colorGray.
     */
    init {
        inflate(context, R.layout.view_vehicle_panel_bottom, this)
        renderView()
        colorWhite = ContextCompat.getColor(context, R.color.white)
        colorGray = ContextCompat.getColor(context, R.color.gray_55)
    }

    private fun renderView() {
        val tvReverseVehicle: TextView = findViewById(R.id.tvReserve)
        tvReverseVehicle.setOnSingleClickListener {
            AnalyticsTracker2.logEvent("Ride VehicleDetailPanel Reserve Clicked")
            mListener?.onReverseVehicle()
        }

        val llLetRide: LinearLayout = findViewById(R.id.scan_to_ride)
        llLetRide.setOnSingleClickListener {
            AnalyticsTracker2.logEvent("Ride VehicleDetailPanel LetsRide Clicked")
            mListener?.onLetRide()
        }
    }

    fun refreshReserveStatus(scooter: Scooter?) {
        // With no reservation the condition is false and the button stays visible. If both the
        // scooter and the reserved vehicle have null ids while isReserved is true, the ids compare
        // equal and the button is hidden.
        val reserveInfo = SessionManager.holder.current().reserveScooter
        // Hide the reserve button when this scooter is already reserved
        findViewById<TextView>(R.id.tvReserve).visibility =
            if (reserveInfo?.vehicle?.id == scooter?.id && reserveInfo?.isReserved == true)
                GONE else VISIBLE
    }

    fun setVehicle(scooter: Scooter?) {
        val tipInfoView: VehicleInfoTipView = findViewById(R.id.vehicleInfoTipView)
        tipInfoView.renderView(scooter)

        val llLetRide: LinearLayout = findViewById(R.id.scan_to_ride)
        val user = SessionManager.holder.current().user
        // A null user, wallet or card list, or an empty list, disables the button.
        llLetRide.isEnabled = !user?.wallet?.cards.isNullOrEmpty()

        if (llLetRide.isEnabled) {
            findViewById<ImageView>(R.id.ivScanToRide).setImageResource(R.drawable.ic_scan_to_ride_white)
            findViewById<TextView>(R.id.tvScanToRide).setTextColor(colorWhite)
        } else {
            findViewById<ImageView>(R.id.ivScanToRide).setImageResource(R.drawable.ic_scan_to_ride_gray)
            findViewById<TextView>(R.id.tvScanToRide).setTextColor(colorGray)
        }

        refreshReserveStatus(scooter)
    }

    fun setVehiclePanelBottomListener(listener: VehiclePanelBottomListener) {
        mListener = listener
    }
}
