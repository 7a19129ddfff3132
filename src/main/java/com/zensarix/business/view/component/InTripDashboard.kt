/*
 * Shows the live state of a ride as an in-trip panel. A single ride gets its battery, range,
 * vehicle code, pass and helmet controls, while a group ride gets a ride count instead. Trip data
 * is read from ActiveTripManager, and updateView picks which layout to draw and hides the panel
 * when no trip is active. setHost must be called with the hosting activity so that the view model
 * and the elapsed-time ticker start driving redraws; until then, unlocking the helmet and minute
 * reloads do nothing. Button taps start other screens or are passed on to the InTripListener set
 * by setInTripDashBoardListener.
 */
package com.zensarix.business.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hhyu.neuron.R
import com.leanplum.Leanplum
import com.leanplum.callbacks.VariablesChangedCallback
import com.zensarix.business.view.activity.ActiveRidesActivity
import com.zensarix.business.view.activity.BaseActivity
import com.zensarix.business.view.activity.ScanQRCodeActivity
import com.zensarix.business.view.activity.SubscriptionActivity
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.viewmodels.InTripViewModel
import org.joda.time.Duration
import com.zensarix.business.util.ActiveTripManager
import com.zensarix.business.util.AppFlags
import com.zensarix.business.util.AppSettings
import com.zensarix.business.util.AppState
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.ElapsedTicker
import com.zensarix.business.util.SessionManager

class InTripDashboard @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.end_tripll)
    lateinit var endTripBtn: View
    @BindView(R.id.tv_remaing_battery_dis)
    lateinit var tvRemaingBatteryDis: TextView
    @BindView(R.id.tv_scooter_imei)
    lateinit var tvScooterImei: TextView
    @BindView(R.id.tv_parking_incentive)
    lateinit var tvParkingIncentive: TextView
    @BindView(R.id.tv_duration)
    lateinit var tvTripDuration: TextView
    @BindView(R.id.total_fare)
    lateinit var tvTotalFare: TextView
    @BindView(R.id.tv_active_rides_label)
    lateinit var tvActiveRidesLabel: TextView
    @BindView(R.id.iv_active_rides_icon)
    lateinit var ivActiveRideIcon: ImageView
    @BindView(R.id.tv_active_rides_count)
    lateinit var tvActiveRidesCount: TextView
    @BindView(R.id.active_rides_view)
    lateinit var activeRidesView: View
    @BindView(R.id.root_coupon_view)
    lateinit var rootCouponView: View
    @BindView(R.id.tx_unlock_helmet)
    lateinit var txUnlockHelmet: TextView
    @BindView(R.id.view_divider)
    lateinit var viewDivider: View
    @BindView(R.id.tx_pass_active)
    lateinit var txPassActive: TextView
    private var viewModel: InTripViewModel? = null
    private var listener: InTripListener? = null
    /**
     * Both observers are bound to the activity's lifecycle. A change of the group trip data
     * redraws the whole panel, and each ticker tick either redraws the time or asks for a reload.
     */
    fun setHost(activity: BaseActivity) {
        viewModel = ViewModelProvider(activity)[InTripViewModel::class.java]
        viewModel?.groupPendingRefresh?.observe(activity) { t -> onTripStateChanged(t) }
        ElapsedTicker.instance.observe(activity) { tick -> onTripTimerTick(tick) }
    }

    /**
     * The banner shows only when the session is eligible, the reminder flag is on and the amount
     * is positive; an amount of 0 hides it. It is evaluated from init, and an analytics event is
     * sent each time it is shown.
     */
    private fun updateParkingIncentive() {
        val incentiveAmount = AppState.instance.incentiveAmount
        if (SessionManager.instance.isParkingIncentiveEligible()
                && AppFlags.showParkingStationIncentiveReminder && incentiveAmount > 0) {
            tvParkingIncentive.text = context.getString(R.string.label_in_trip_dashboard_banner,
                    AppUtils.formatPrice(incentiveAmount))
            rootCouponView.visibility = VISIBLE
            AnalyticsTracker2.instance.track("d_earn_a_50p_coupon")
        } else {
            rootCouponView.visibility = GONE
        }
    }

    private fun updateActiveRidesAppearance() {
        // Dims the label and icon to 30% opacity when there are no active rides, matching the
        // click handler, which does nothing in that case.
        if (!AppSettings.instance.hasActiveRides()) {
            tvActiveRidesLabel.alpha = .3f
            ivActiveRideIcon.alpha = .3f
        } else {
            tvActiveRidesLabel.alpha = 1f
            ivActiveRideIcon.alpha = 1f
        }
    }

    private fun updateTripDuration() {
        // Both instants are truncated to whole seconds before subtracting, and abs keeps a start
        // time in the future from giving a negative time. Example: a start 125 s ago gives minutes
        // "2" and seconds "5". Seconds are not zero-padded, so 65 s gives "1" and "5".
        val current = Duration.millis(System.currentTimeMillis())
        val startTime = Duration.millis(ActiveTripManager.startTime)
        val durationSeconds = Math.abs(current.standardSeconds - startTime.standardSeconds)
        val duration = (durationSeconds / 60).toString()
        val second = (durationSeconds % 60).toString()
        val formatDuration = context.getString(R.string.label_duration_format, duration, second)
        val spannableString = AppUtils.formatText(context, formatDuration)
        tvTripDuration.text = spannableString
    }

    /**
     * Group-ride layout: hides every single-vehicle field and shows how many pending trips there
     * are, using 0 when the list is null.
     */
    private fun showActiveRidesState() {
        txUnlockHelmet.visibility = GONE
        txPassActive.visibility = GONE
        tvRemaingBatteryDis.visibility = GONE
        tvScooterImei.visibility = GONE
        viewDivider.visibility = GONE
        tvActiveRidesCount.text = context.getString(R.string.label_group_ebike,
                ActiveTripManager.pendingTrips?.size ?: 0)
        tvActiveRidesCount.visibility = VISIBLE
        tvActiveRidesLabel.text = context.getString(R.string.label_group_ride_active)
        ivActiveRideIcon.setImageResource(R.drawable.btn_group_ride_selector)
        tvTotalFare.text = AppUtils.formatPrice(ActiveTripManager.totalFare ?: 0.0)
        updateTripDuration()
    }

    private fun showTripDetails() {
        // Single-ride layout reads only the first pending trip; a null or empty list leaves trip
        // null, so every trip-derived field below receives null.
        val trip = ActiveTripManager.pendingTrips?.firstOrNull()
        tvActiveRidesCount.visibility = GONE
        tvActiveRidesLabel.text = context.getString(R.string.label_add_ride)
        ivActiveRideIcon.setImageResource(R.drawable.btn_single_ride_selector)
        // Alpha is applied now and applied again from the Leanplum callback once its content
        // update reports changed variables.
        updateActiveRidesAppearance()
        Leanplum.forceContentUpdate(object : VariablesChangedCallback() {
            override fun variablesChanged() {
                updateActiveRidesAppearance()
            }
        })
        viewDivider.visibility = VISIBLE
        txUnlockHelmet.visibility = VISIBLE
        val remainingBattery = trip?.remainingBattery
        if (remainingBattery != null) {
            val batteryIcon = ResourcesCompat.getDrawable(
                    resources, AppUtils.batteryIconRes(remainingBattery.toDouble()), null) ?: return
            batteryIcon.apply {
                // setCompoundDrawables needs explicit bounds, so the drawable is sized to its
                // minimum width and height.
                setBounds(0, 0, minimumWidth, minimumHeight)
                tvRemaingBatteryDis.setCompoundDrawables(this, null, null, null)
            }
        }
        tvRemaingBatteryDis.text = context.getString(R.string.label_remaing_distance, trip?.remainingRange)
        tvScooterImei.text = trip?.trip?.vehicle?.qrCode
        tvRemaingBatteryDis.visibility = VISIBLE
        tvScooterImei.visibility = VISIBLE
        tvTotalFare.text = AppUtils.formatPrice(ActiveTripManager.totalFare ?: 0.0)
        // The pass row is visible only when the first trip has a pass name.
        txPassActive.visibility = if (trip?.passName != null) VISIBLE else GONE
        txPassActive.text = context.getString(R.string.label_pass_active, trip?.passName)
        updateTripDuration()
    }

    /**
     * Re-enables the helmet button and the end-trip button that onUnlockHelmetClicked disabled
     * before sending its request.
     */
    fun resetUnlockHelmet() {
        txUnlockHelmet.apply {
            isEnabled = true
            alpha = 1f
        }
        endTripBtn.isClickable = true
    }

    fun updateView() {
        // The listener is notified on both branches, including when the panel is hidden.
        if (ActiveTripManager.isTripActive()) {
            if (ActiveTripManager.isGroupRide()) showActiveRidesState() else showTripDetails()
            visibility = VISIBLE
        } else {
            tvTripDuration.text = ""
            visibility = GONE
        }
        listener?.onStateUpdated()
    }

    fun setEndTripEnabled(isEnabled: Boolean) {
        endTripBtn.isEnabled = isEnabled
    }

    @OnClick(R.id.iv_active_rides_icon)
    fun onActiveRideTypeIconClicked() {
        // Does nothing without active rides. Otherwise, a group ride opens the ride list and a
        // single ride opens the scanner, with both flags passed as true.
        if (AppSettings.instance.hasActiveRides()) {
            if (ActiveTripManager.isGroupRide()) {
                context.startActivity(ActiveRidesActivity.createIntent(context))
            } else {
                context.startActivity(
                        ScanQRCodeActivity.createIntent(context, true, true))
            }
        }
    }

    @OnClick(R.id.coupon_close)
    fun onCloseButtonClicked() {
        // Besides the analytics event, SessionManager is told the banner was dismissed.
        rootCouponView.visibility = GONE
        AnalyticsTracker2.instance.track("click_earn_a_50p_coupon_x")
        SessionManager.instance.dismissParkingIncentive()
    }

    @OnClick(R.id.end_tripll)
    fun onEndTripPressed() {
        // Ignored while AppUtils reports work in progress, before any analytics is sent. Ending
        // the trip itself is left to the listener.
        if (AppUtils.isProcessing()) return
        AnalyticsTracker2.log("Trip InTrip EndTrip Clicked")
        AnalyticsTracker2.instance.track("click_end_trip")
        listener?.onEndTripRequested()
    }

    @OnClick(R.id.tx_pass_active)
    fun onPassActiveClicked() {
        context.startActivity(SubscriptionActivity.createIntent(context))
    }

    @OnClick(R.id.tx_unlock_helmet)
    fun onUnlockHelmetClicked() {
        if (AppUtils.isProcessing()) {
            return
        }
        AnalyticsTracker2.log("Trip Map UnlockHelmet Clicked")
        AnalyticsTracker2.instance.track("click_unlock_helmet_dashboard")
        // Without a pending trip, only the analytics is sent. Otherwise, the helmet button is
        // dimmed to 30% and disabled, and the end-trip button is made unclickable before the
        // request, so neither can fire again until resetUnlockHelmet runs.
        val trip = ActiveTripManager.pendingTrips?.firstOrNull()
        trip?.also {
            txUnlockHelmet.isEnabled = false
            txUnlockHelmet.alpha = .3f
            endTripBtn.isClickable = false
            viewModel?.unlockHelmet(it)
        }
    }

    fun setInTripDashBoardListener(listener: InTripListener) {
        this.listener = listener
    }

    // Every full minute the trip is reloaded; other ticks only redraw the elapsed time
    private fun onTripTimerTick(tick: Int) {
        // Example: tick 120 reloads the group trip, while ticks 0, 59 and 61 only redraw the time.
        if (tick > 0 && tick % 60 == 0) {
            viewModel?.getGroupPendingTrip(true)
        } else {
            updateTripDuration()
        }
    }

    private fun onTripStateChanged(state: Boolean?) {
        updateView()
    }

    /**
     * ButterKnife.bind must follow inflate, because the bound ids exist only in the inflated
     * layout; the banner check is the first use of those views.
     */
    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.layout_home_content_dashboard, this)
        ButterKnife.bind(this)
        updateParkingIncentive()
    }
}
