/*
 * A list row that displays one pending trip and forwards its button taps to a RideActionListener.
 * Each constructor inflates the layout and binds the views. When the context is itself an
 * AppCompatActivity, the constructor also registers with ElapsedTicker so the elapsed ride time is
 * recomputed whenever it emits. bindPendingTrip stores the trip and fills every field. The refresh
 * and click handlers read that stored trip, so they return early until a bind has happened.
 * onUnlockHelmet dims the unlock button and resetUnlockButton restores it.
 */
package com.zensarix.business.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.model.PendingTrip
import com.zensarix.business.analytics.AnalyticsTracker2
import org.joda.time.Duration
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.ElapsedTicker

class ActiveRideItem : RelativeLayout {

    /**
     * Receives end-trip, beep, unlock and reload requests; while it is null those taps do nothing.
     */
    var listener: RideActionListener? = null

    /**
     * Set only by bindPendingTrip and null before that.
     */
    private var pendingTrip: PendingTrip? = null

    @BindView(R.id.tv_scooter_imei)
    lateinit var tvQrCode: TextView

    @BindView(R.id.tv_vehicle_type)
    lateinit var tvVehicleType: TextView

    @BindView(R.id.tv_trip_fare)
    lateinit var tvFare: TextView

    @BindView(R.id.tv_remaing_distance)
    lateinit var tvRemainingRange: TextView

    @BindView(R.id.tv_trip_duration)
    lateinit var tvRefreshDuration: TextView

    @BindView(R.id.btn_unlock_helmet)
    lateinit var tvUnlockHelmet: TextView

    constructor(context: Context?): super(context) {
        setupView(context)
    }
    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
        setupView(context)
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        setupView(context)
    }

    private fun setupView(context: Context?) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_active_ride_item, this)

        ButterKnife.bind(this)

        // Any other context, including a wrapper around an activity, gets no ticker updates and
        // shows only the duration computed at bind time.
        if (context is AppCompatActivity) {
            ElapsedTicker.getInstance().observe(context, {
                refreshDuration()
            })
        }
    }

    private fun refreshDuration() {
        val pendingTrip = this.pendingTrip ?: return

        val trip = pendingTrip.trip ?: return
        val startTime = trip.startTime ?: return

        // Both instants are truncated to whole seconds before subtracting; a start at 10:00:05
        // with the clock at 10:02:17 gives 132.
        val startSeconds = Duration.millis(startTime.time).standardSeconds
        val currentSeconds = Duration.millis(System.currentTimeMillis()).standardSeconds

        var duration = currentSeconds - startSeconds

        // A start time later than the device clock shows as zero instead of a negative time.
        if (duration < 0) duration = 0

        // For example, 132 seconds gives 2 and 12. Values are not zero-padded, so 65 seconds
        // passes "1" and "5" to the template.
        val minutes = duration / 60
        val seconds = duration % 60

        val strMinutes = minutes.toString()
        val strSeconds = seconds.toString()
        val durationTemplate = context.getString(R.string.label_duration_format, strMinutes, strSeconds)
        tvRefreshDuration.text = AppUtils.formatText(context, durationTemplate)
    }

    fun bindPendingTrip(pendingTrip: PendingTrip) {
        this.pendingTrip = pendingTrip

        val trip = pendingTrip.trip
        val scooter = trip?.vehicle

        tvQrCode.text = scooter?.qrCode
        // A missing fare formats as 0.0. A missing battery level below likewise picks the icon for
        // 0.0.
        tvFare.text = AppUtils.formatPrice(pendingTrip.currentFare?.toDouble() ?: 0.0)
        tvVehicleType.text = if (trip != null && trip.isEBikeTrip()) {
            context.getString(R.string.label_e_bike)
        } else {
            context.getString(R.string.label_scooter)
        }

        tvRemainingRange.text = context.getString(R.string.label_remaing_distance, pendingTrip.remainingRange)

        // Shown on every bind, whatever the trip's state.
        tvUnlockHelmet.visibility = View.VISIBLE

        val batteryStatusIcon = ResourcesCompat.getDrawable(resources, AppUtils.batteryIcon(pendingTrip.remainingBattery?.toDouble() ?: 0.0), null)
        // setCompoundDrawables draws nothing without explicit bounds, so the icon's minimum size
        // is used; a null drawable leaves the start side empty.
        batteryStatusIcon?.setBounds(0, 0, batteryStatusIcon.minimumWidth, batteryStatusIcon.minimumHeight)
        tvRemainingRange.setCompoundDrawables(batteryStatusIcon, null, null, null)

        refreshDuration()
    }

    @OnClick
    fun onEndTripClicked() {
        if(AppUtils.isFastClick()) return

        pendingTrip?.let { pt ->
            listener?.onEndTripRequested(pt)
        }
    }

    @OnClick
    fun onScooterBeepClicked() {
        pendingTrip?.let { pt ->
            pt.trip?.vehicle?.id?.toLong()?.let {
                listener?.beepScooter(it)
            }
        }
    }

    /**
     * Undoes the dimming from onUnlockHelmet and asks the listener to reload the group's pending
     * trips.
     */
    fun resetUnlockButton() {
        tvUnlockHelmet.alpha = 1f
        listener?.getGroupPendingTrip()
    }

    @OnClick
    fun onUnlockHelmet() {
        if(AppUtils.isFastClick()) return

        // May be null if the row is unbound or the vehicle has no id, and is logged as null in
        // that case.
        val scooterId = pendingTrip?.trip?.vehicle?.id?.toLong()
        val params = listOf(
            "helmet_scooter_id" to scooterId
        )
        AnalyticsTracker2.logEvent("Trip GroupActiveRides UnlockHelmet Clicked", params)
        AnalyticsTracker2.instance.trackEvent("click_unlock_helmet_rides")
        // The button is dimmed only when a listener exists; the listener receives the possibly
        // null trip together with this row.
        listener?.let {
            tvUnlockHelmet.alpha = 0.3f
            it.onUnlockRequested(pendingTrip, this)
        }
    }
}
