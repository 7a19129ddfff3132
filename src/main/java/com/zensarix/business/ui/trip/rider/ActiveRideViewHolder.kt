/*
 * Renders one active-ride row of a RecyclerView: the vehicle's QR code and icon, battery,
 * remaining range, fare and elapsed time, plus bell, unlock-helmet and end-trip buttons that
 * report to a RideActionListener. bind stores the pending trip and listener in fields, and the
 * click handlers and refreshDuration read them later, so bind must run first. refreshDuration lets
 * the owner update only the time text without rebinding the whole row.
 */
package com.zensarix.business.ui.trip.rider

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.pause
import com.zensarix.business.extension.setSafeOnClickListener
import com.zensarix.business.model.ActiveRide
import com.zensarix.business.model.PendingTrip
import com.zensarix.business.model.Vehicle
import com.zensarix.business.util.CurrencyFormatter
import databinding.ActiveRideItemBinding

class ActiveRideViewHolder(
        private val binding: ActiveRideItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on each bind; handlers that read it do nothing while it is null.
     */
    private var pendingTrip : PendingTrip? = null
    private var listener: RideActionListener? = null

    private fun renderVehicle(vehicle: Vehicle?) {
        vehicle?.run {
            binding.qrCode.text = qrCode
            // Vehicles matching neither check get the n3 icon.
            when {
                isN4() -> binding.vehicleIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_group_ride_n4))
                isEBike() -> binding.vehicleIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_group_ride_ebike))
                else -> binding.vehicleIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_group_ride_n3))
            }
        }
    }

    private fun renderFare(trip: PendingTrip) {
        trip.trip?.run {
            vehicle?.run {
                binding.battery.vehicleBattery = vehicleBattery
                // A range below 1 shows as "<1" rather than, say, 0, while a range of 5 shows as
                // "5".
                val range = remainingRange.takeUnless { it < 1 }?.toString() ?: "<1"
                binding.distance.text = itemView.context.getString(R.string.label_distance_km, range)
            }
        }
        // The fare is always written, but battery and distance keep whatever the view last showed
        // when the trip or its vehicle is null.
        binding.fare.text = CurrencyFormatter.formatWithCurrency(trip.currentFare)
    }

    private fun renderDuration() {
        pendingTrip?.let {
            // Only the minutes and seconds parts are shown; the third component is ignored.
            it.tripDuration.toComponents { minutes, seconds, _ ->
                binding.duration.text = CurrencyFormatter.applyStyle(itemView.context, itemView.context.getString(R.string.label_duration_format, minutes, seconds))
            }
        }

    }

    private fun renderBell(trip: PendingTrip,listener: RideActionListener? ) {
            // Each bind replaces this click listener, so it always uses the trip and listener from
            // the latest bind.
            binding.bellContainer.setSafeOnClickListener {
                AnalyticsTracker2.trackEvent("Trip Vehicle Beep Clicked")
                // The listener is notified only when a vehicle id exists, but the bell icon and
                // animation run either way.
                trip.trip?.vehicle?.id?.let { listener?.onTripIdClicked(it) }
                //switch to the ringing bell icon
                this.binding.bell.setImageResource(R.drawable.ic_belling)
                //play animation
                val anim = AnimationUtils.loadAnimation(itemView.context, R.anim.anim_ring)
                anim.setAnimationListener(object: Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        //restore the bell icon
                        binding.bell.setImageResource(R.drawable.ic_bell)
                    }

                    override fun onAnimationStart(animation: Animation) {
                        itemView.context.pause(100)
                    }
                })
                binding.bell.startAnimation(anim)
            }
    }

    fun refreshDuration() {
        renderDuration()
    }

    private fun onUnlockHelmetClicked() {
        // Does nothing until bind has set a trip.
        val trip = pendingTrip ?: return
        val params = mapOf("helmet_scooter_id" to trip.trip?.vehicle?.id)
        AnalyticsTracker2.trackEvent("Trip GroupActiveRides UnlockHelmet Clicked", params)
        LeanplumMgr.lazyInstance.track("click_unlock_helmet_rides")
        // Dimming and disabling happen only when a listener exists, although analytics are tracked
        // either way; the button then stays disabled until resetUnlockHelmet runs.
        listener?.run {
            binding.unlockHelmet.alpha = 0.3f
            binding.unlockHelmet.isEnabled = false
            onPendingTripSelected(trip)
        }
    }

    private fun onEndTripClicked() {
        LeanplumMgr.lazyInstance.track("click_end_trip")
        AnalyticsTracker2.trackEvent("Trip GroupActiveRides EndTrip Clicked")
        pendingTrip?.let { listener?.onPendingTripEnd(it) }

    }

    /**
     * bind does not call this, so a recycled holder keeps a disabled button until the owner resets
     * it.
     */
    fun resetUnlockHelmet() {
        binding.unlockHelmet.alpha = 1f
        binding.unlockHelmet.isEnabled = true
    }

    fun bind(activeRide: ActiveRide, listener: RideActionListener?) {
        pendingTrip = activeRide.pendingTrip
        this.listener = listener
        //populate vehicle information
        val vehicle = activeRide.pendingTrip?.trip?.vehicle
        renderVehicle(vehicle)
        // bind requires activeRide.pendingTrip to be non-null; a null value throws here.
        renderFare(activeRide.pendingTrip!!)
        renderDuration()
        renderBell(activeRide.pendingTrip!!, listener)

        binding.unlockHelmet.setSafeOnClickListener { onUnlockHelmetClicked() }
        binding.endTrip.setSafeOnClickListener { onEndTripClicked() }
    }
}
