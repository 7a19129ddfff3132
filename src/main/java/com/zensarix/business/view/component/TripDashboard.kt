package com.zensarix.business.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DurationUtil
import com.zensarix.business.util.TripHelper
import databinding.TripDashboardBinding

/**
 * Trip dashboard overlay that displays active trip information
 * and provides buttons for ending a trip or unlocking the helmet.
 *
 * Click listeners are attached on creation. The [TripDashboardListener]
 * callback allows external components to respond to user actions.
 */
class TripDashboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: TripDashboardBinding
    /**
     * Stays null until setInTripDashBoardListener is called. Clicks before then only log analytics
     * or do nothing.
     */
    private var listener: TripDashboardListener? = null

    /**
     * Inflation must come first: binding is lateinit and the click listeners read it.
     */
    init {
        initView()
        bindClickListeners()
    }

    /**
     * Inflates the layout binding for this view.
     */
    private fun initView() {
        val inflater = LayoutInflater.from(context)
        binding = TripDashboardBinding.inflate(inflater, this, true)
    }

    private fun bindClickListeners() {
        binding.endTrip.setOnSafeClickListener {
            endTrip()
        }

        binding.ridesContainer.setOnSafeClickListener {
            listener?.onRidesClick()
        }

        binding.unlockHelmet.setOnSafeClickListener {
            unlockHelmet()
        }
    }

    /**
     * Logs the analytics event and notifies the listener that the user
     * wants to end the current trip.
     */
    private fun endTrip() {
        // Analytics are sent even when no listener is registered.
        AnalyticsTracker2.trackEvent("Trip InTrip EndTrip Clicked")
        LeanplumMgr.lazyInstance.track("click_end_trip")
        listener?.onEndTrip()
    }

    /**
     * Disables the unlock button visually and functionally, then
     * notifies the listener to unlock the helmet.
     */
    private fun unlockHelmet() {
        AnalyticsTracker2.trackEvent("Trip Map UnlockHelmet Clicked")
        LeanplumMgr.lazyInstance.track("click_unlock_helmet_dashboard")

        // Disable the unlock button and dim it.
        binding.unlockHelmet.isEnabled = false
        // 0.3 is the same dimmed level updateActionAlpha uses.
        binding.unlockHelmet.alpha = 0.3f

        // Disable the end trip action as well.
        binding.endTrip.isClickable = false

        // Both controls stay disabled until enableControls is called. This view never re-enables
        // them itself.
        listener?.onUnlockHelmet()
    }

    /**
     * Applies a visual feedback change for the action label and button
     * depending on whether family unlock mode is enabled.
     */
    private fun updateActionAlpha() {
        // Full opacity only when family unlock is enabled. Only showActiveTrip calls this, so
        // group mode keeps whatever alpha was last set.
        if (CityConfigMgr.instance.isFamilyUnlockEnabled()) {
            binding.actionLabel.alpha = 1.0f
            binding.actionButton.alpha = 1.0f
        } else {
            binding.actionLabel.alpha = 0.3f
            binding.actionButton.alpha = 0.3f
        }
    }

    /**
     * Configures the dashboard for group rides, displaying total ride counts,
     * hiding single-ride UI elements (battery, QR), and updating fare/duration.
     */
    private fun showGroupRide() {
        // showActiveTrip makes this visible again when the dashboard returns to a single trip.
        binding.unlockHelmet.visibility = View.GONE

        // Hide single-ride UI elements.
        binding.rideDetail.passInfo.visibility = View.GONE
        binding.rideDetail.batteryInfo.visibility = View.GONE
        binding.rideDetail.qrCode.visibility = View.GONE
        binding.rideDetail.divider.visibility = View.GONE

        // A null pending-trip list counts as zero rides.
        val ridesCount = TripHelper.pendingTrips?.size ?: 0
        binding.ridesCount.text = context.getString(R.string.label_group_ebike, ridesCount)
        binding.ridesCount.visibility = View.VISIBLE

        binding.actionLabel.text = context.getString(R.string.label_group_ride_active)
        binding.actionButton.setImageResource(R.drawable.btn_group_ride_selector)

        val fare = TripHelper.getTotalFare() ?: 0.0
        binding.rideDetail.fare.text = CurrencyFormatter.format(fare)

        updateDuration()
    }

    /**
     * Configures the dashboard for a single active trip, displaying vehicle
     * battery, QR code, fare, remaining distance, and trip duration.
     */
    private fun showActiveTrip() {
        val pendingTrips = TripHelper.pendingTrips
        // With no pending trip it returns before touching any view, so the previous content
        // remains.
        val trip = pendingTrips?.firstOrNull() ?: return

        binding.ridesCount.visibility = View.GONE
        binding.actionLabel.text = context.getString(R.string.label_add_ride)
        binding.actionButton.setImageResource(R.drawable.ic_add_ride)

        updateActionAlpha()

        binding.rideDetail.divider.visibility = View.GONE

        binding.unlockHelmet.visibility = View.VISIBLE

        val battery = trip.vehicleBattery
        binding.rideDetail.vehicleBattery.vehicleBattery = battery

        val distance = trip.remainingRange
        // A remaining range of zero or less shows the "less than one km" label.
        binding.rideDetail.remainingDistance.text = if (distance > 0) {
            context.getString(R.string.label_remaing_distance, distance)
        } else {
            context.getString(R.string.label_less_than_one_km)
        }

        val qrCode = trip.trip?.vehicle?.qrCode
        binding.rideDetail.qrCode.text = qrCode

        binding.rideDetail.batteryInfo.visibility = View.VISIBLE
        binding.rideDetail.qrCode.visibility = View.VISIBLE

        val fare = TripHelper.getTotalFare() ?: 0.0
        binding.rideDetail.fare.text = CurrencyFormatter.format(fare)

        // The pass text is filled even when passName is null; the view is hidden in that case.
        binding.rideDetail.passInfo.visibility =
            if (trip.passName != null) View.VISIBLE else View.GONE
        binding.rideDetail.passInfo.text =
            context.getString(R.string.label_pass_active, trip.passName)

        updateDuration()
    }

    /**
     * Re-enables the unlock button and end trip action after they were
     * previously disabled.
     */
    fun enableControls() {
        // Undoes each change unlockHelmet made to the two buttons.
        binding.unlockHelmet.isEnabled = true
        binding.unlockHelmet.alpha = 1.0f
        binding.endTrip.isClickable = true
    }

    /**
     * Refreshes dashboard visibility and displays either group ride
     * or single trip information based on the current trip state.
     */
    fun refresh() {
        // Visibility and content are decided separately, so content is still filled while the
        // dashboard is hidden.
        visibility = if (TripHelper.hasPendingTrips()) VISIBLE else GONE
        if (TripHelper.hasMultipleTrips()) {
            showGroupRide()
        } else {
            showActiveTrip()
        }
    }

    /**
     * Updates the trip duration display using values retrieved from
     * [TripHelper]. The formatted result is shown in the timer view.
     */
    fun updateDuration() {
        val durationMillis = TripHelper.getEarliestTripDuration()
        val minutes = DurationUtil.minutes(durationMillis)
        val seconds = DurationUtil.seconds(durationMillis)
        DurationUtil.hours(durationMillis)
        // The duration is formatted from minutes and seconds only.
        val formatted = context.getString(R.string.label_duration_format, minutes, seconds)
        binding.rideDetail.duration.text = CurrencyFormatter.applyStyle(context, formatted)
    }

    /**
     * Enables or disables the End Trip button interaction.
     */
    fun setEndTripEnabled(enabled: Boolean) {
        // This sets isEnabled on endTrip, while unlockHelmet and enableControls set isClickable.
        // The two flags are independent.
        binding.endTrip.isEnabled = enabled
    }

    /**
     * Registers a listener to receive callbacks from trip dashboard
     * actions such as ending a trip or unlocking a helmet.
     */
    fun setInTripDashBoardListener(listener: TripDashboardListener) {
        this.listener = listener
    }
}
