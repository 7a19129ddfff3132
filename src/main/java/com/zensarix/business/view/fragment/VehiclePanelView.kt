/*
 * Shows the detail panel for one map vehicle: its image, title, battery, range, a price area,
 * reserve and ring buttons, a ride button and a top ad. Assigning `vehicle` runs the whole render
 * chain: an analytics event, then info, price, ring and ad, then a posted layout request.
 * Assigning `reservation` only restyles the reserve button, matching the reservation to the
 * current vehicle by qrCode, so `vehicle` should be assigned first. Changing `vehicle` does not
 * re-run that check. Clicks go to `vehicleInfoListener`, and the ad refreshes on `AdDate.liveData`
 * only when the context is a LifecycleOwner.
 */
package com.zensarix.business.view.fragment

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.appendDrawable
import com.zensarix.business.extension.setDebouncedClickListener
import com.zensarix.business.extension.pause
import com.zensarix.business.model.AdDate
import com.zensarix.business.model.CampaignData
import com.zensarix.business.model.UserPassInfo
import com.zensarix.business.model.Vehicle
import com.zensarix.business.model.VehicleReservation
import com.zensarix.business.util.AdConfig
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.util.ResourceFormatter
import com.zensarix.business.util.SharedPreferenceMgr
import databinding.VehiclePanelBinding
import com.zensarix.business.util.DurationUtil
import kotlin.time.Duration

class VehiclePanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * A non-null value re-renders the whole panel. A null value leaves the previous vehicle's
     * content on screen.
     */
    var vehicle: Vehicle? = null
        set(value) {
            field = value
            vehicle?.let { renderVehicle(it) }
        }

    /**
     * The stored value is evaluated at once, and null falls through to the idle "reserve" look.
     */
    var reservation: VehicleReservation? = null
        set(value) {
            field = value
            updateReservationState(field)
        }


    /**
     * When this is null, clicks are still tracked in analytics but nothing else reacts.
     */
    var vehicleInfoListener: VehicleInfoListener? = null

    /**
     * The layout is inflated straight into this LinearLayout. The lifecycle owner is set only for
     * LifecycleOwner contexts, and `observeAdData` depends on that.
     */
    private val binding: VehiclePanelBinding =
        VehiclePanelBinding.inflate(LayoutInflater.from(context), this, true).also {
            if (context is LifecycleOwner) {
                it.lifecycleOwner = context
            }
        }

    /**
     * Initializers run in declaration order, so `binding` already exists when this reads
     * `binding.lifecycleOwner`.
     */
    init {
        observeAdData()
    }

    /**
     * The resource string is formatted with `args`, the arrow drawable is appended after it, and
     * an immutable copy is returned.
     */
    private fun buildSpannedText(@StringRes prefixText: Int, vararg args: Any): SpannedString {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(context.getString(prefixText, *args))
        appendDrawable(spannableStringBuilder, context, R.drawable.arrow_right)
        return SpannedString(spannableStringBuilder)
    }

    private fun formatUnitFee(unitFee: Double) =
        context.getString(R.string.vehicle_unit_fee, CurrencyFormatter.formatMoney(unitFee))

    /**
     * Without a lifecycle owner this returns without observing, so the ad is then refreshed only
     * by `renderVehicle`.
     */
    private fun observeAdData() {
        val lifecycleOwner = binding.lifecycleOwner ?: return
        AdDate.liveData.observe(lifecycleOwner) { adData ->
            onAdDateChanged(adData)
        }
    }

    /**
     * The emitted value is not read, because visibility is decided by `AdConfig` alone.
     */
    private fun onAdDateChanged(data: AdDate) {
        renderTopAd()
    }

    /**
     * When both flags are true, a discount wins over peak time. The tag's neighbour gets a 12dp
     * margin while the tag shows and 4dp when it is hidden.
     */
    private fun renderDynamicPrice(
        campaignData: CampaignData?,
        baseFee: Double,
        unitFee: Double,
    ) {
        binding.priceText.text = formatUnitFee(unitFee)
        binding.priceDescription.text = buildSpannedText(R.string.vehicle_base_fee, CurrencyFormatter.formatMoney(baseFee))

        if (campaignData != null && campaignData.isDiscount()) {
            updatePriceTagMargin(R.dimen.dp_12)
            binding.priceTag.apply {
                isVisible = true
                setText(R.string.label_price_discount)
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setBackgroundResource(R.drawable.price_tag_discount)
            }
            binding.priceContainer.setBackgroundResource(R.drawable.bg_price_container_discount)
        } else if (campaignData != null && campaignData.isPeakTime()) {
            updatePriceTagMargin(R.dimen.dp_12)
            binding.priceTag.apply {
                isVisible = true
                setText(R.string.label_price_peak_time)
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setBackgroundResource(R.drawable.price_tag_peak_time)
            }
            binding.priceContainer.setBackgroundResource(R.drawable.bg_price_container_peak_time)
        } else {
            updatePriceTagMargin(R.dimen.dp_4)
            binding.priceTag.isVisible = false
            binding.priceContainer.setBackgroundResource(R.drawable.bg_price_container_default)
        }
    }

    /**
     * The active-pass tag is always shown here. A pass type not listed below, or a null pass,
     * leaves the price texts from the previous render.
     */
    private fun renderPassPrice(userPassInfo: UserPassInfo, unitFee: Double) {
        updatePriceTagMargin(R.dimen.dp_12)

        binding.priceTag.apply {
            isVisible = true
            setText(R.string.label_active_pass)
            setTextColor(ContextCompat.getColor(context, R.color.color_ffe9d4))
            setBackgroundResource(R.drawable.price_tag_active_pass)
        }
        binding.priceContainer.setBackgroundResource(R.drawable.bg_price_container_active_pass)

        when (userPassInfo.pass?.type) {
            "FREE_MINUTES" -> {
                // While the daily limit is reached, the regular unit fee is shown instead of the
                // remaining minutes.
                if (userPassInfo.isLimited()) {
                    // 限制中
                    binding.priceText.text = formatUnitFee(unitFee)
                    binding.priceDescription.text = buildSpannedText(R.string.label_daily_time_limit_reached_with_neuron_pass)
                } else {
                    binding.priceText.text = context.getString(R.string.label_vehicle_pass_remain_minutes, userPassInfo.balance)
                    binding.priceDescription.text = buildSpannedText(R.string.label_vehicle_pass_free_minutes, userPassInfo.getFreeMinutes())
                }
            }

            "DISCOUNT_UNIT_FEE" -> {
                // For example, with unitFee 10.0 and discountOff 20 this gives 10.0 * 80 / 100 =
                // 8.0.
                val finalUnitFee = unitFee * (100 - userPassInfo.pass!!.discountOff) / 100f
                binding.priceText.text = formatUnitFee(finalUnitFee)
                binding.priceDescription.text = buildSpannedText(R.string.free_to_unlock)
            }

            "FLAT_RATE" -> {
                // This shows the flat-rate amount, then "/", then the minute label formatted with
                // `timeSegment`.
                binding.priceText.text =
                    CurrencyFormatter.formatMoney(userPassInfo.pass!!.flatRate) + "/" + ResourceFormatter.formatString(
                        R.string.label_minute,
                        userPassInfo.pass!!.timeSegment
                    )
                binding.priceDescription.text = buildSpannedText(R.string.free_to_unlock)
            }

            "MINUTES_BUNDLE" -> {
                binding.priceText.text = context.getString(R.string.label_vehicle_pass_remain_minutes, userPassInfo.balance)
                // When `expiredAt` is null, the description keeps whatever text it had before.
                userPassInfo.expiredAt?.let { expiredAt ->
                    binding.priceDescription.text = buildSpannedText(
                        R.string.label_until,
                        DateFormatter.formatDate(expiredAt, pattern = "d MMM yyyy, h:mma")
                    )
                }
            }
        }
    }

    /**
     * The first active pass of the stored user takes over the price area, and campaign pricing is
     * then ignored. The click listener is replaced on every render, and the tracked text is
     * whatever the price shows at click time.
     */
    private fun renderPrice(vehicle: Vehicle) {
        val user = SharedPreferenceMgr.getInstance().user
        val userPassInfo = user?.myPassList?.firstOrNull { it.isActivePass() }

        val campaignData = CityConfigMgr.getInstance().findCampaign(vehicle.vehicleType)
        val baseFee = CityConfigMgr.getInstance().getBaseFeeForVehicle(vehicle)
        val unitFee = CityConfigMgr.getInstance().getUnitFeeForVehicle(vehicle)

        if (null != userPassInfo) {
            // 有預設pass
            renderPassPrice(userPassInfo, unitFee)
        } else {
            // 無pass
            renderDynamicPrice(campaignData, baseFee, unitFee)
        }

        binding.priceContainer.setDebouncedClickListener {
            AnalyticsTracker2.track(
                "Ride VehicleDetailPanel TripFare Clicked", listOf(
                    "text" to binding.priceText.text,
                )
            )

            vehicleInfoListener?.onTripFareClicked()
        }
    }

    /**
     * The orange style is applied first. The zero case then hands off to `showReserveIdle`, which
     * sets the slate colours back.
     */
    private fun renderReservationCountdown(duration: Duration) {
        binding.reservationContainer.setBackgroundResource(R.drawable.bg_rectangle_feefe9)
        binding.reserveIcon.setColorFilter(ContextCompat.getColor(context, R.color.chrome_orange_54))
        binding.reserveText.setTextColor(ContextCompat.getColor(context, R.color.chrome_orange_54))
        // A reservation with no time left is shown like no reservation at all.
        if (DurationUtil.totalSeconds(duration) == 0L) {
            showReserveIdle()
        } else {
            val hours = DurationUtil.hours(duration)
            val minutes = DurationUtil.minutes(duration)
            val seconds = DurationUtil.seconds(duration)
            // Only hours and minutes are shown, for example 1h 5m for a duration of 65 minutes.
            binding.reserveText.text = context.getString(R.string.label_reservation_duration, hours, minutes)
        }
    }

    private fun renderTopAd() {
        // A null `AdConfig.instance` counts as disabled.
        val isEnable = AdConfig.instance?.isEnabled() == true
        if (isEnable) {
            binding.topAd.isVisible = true
            binding.topAd.showData()
        } else {
            binding.topAd.isVisible = false
        }
    }

    private fun renderVehicle(vehicle: Vehicle) {
        val campaignData = CityConfigMgr.getInstance().findCampaign(vehicle.vehicleType)
        // With no campaign for this vehicle type, the view event is tracked with null properties.
        val tracks = campaignData?.let { listOf("campaign_id" to it.id.toString()) }
        AnalyticsTracker2.track("Ride VehicleDetailPanel Viewed", tracks)

        renderVehicleInfo(vehicle)
        renderPrice(vehicle)
        renderVehicleRing(vehicle)
        renderTopAd()

        binding.scanToRide.setDebouncedClickListener {
            AnalyticsTracker2.track("Ride VehicleDetailPanel LetsRide Clicked")
            vehicleInfoListener?.onLetsRideClicked(vehicle)
        }

        // Posting defers the layout request until after the current message on the UI thread has
        // run.
        post {
            requestLayoutDeferred()
        }
    }

    private fun requestLayoutDeferred() {
        requestLayout()
    }

    private fun renderVehicleInfo(vehicle: Vehicle) {
        // N4 is checked before e-bike, so a vehicle that matches both gets the N4 image.
        val typeRes = when {
            vehicle.isN4() -> R.drawable.vehicle_scooter_n4
            vehicle.isEBike() -> R.drawable.vehicle_ebike
            else -> R.drawable.vehicle_scooter
        }
        binding.vehicleImage.setImageResource(typeRes)

        val titleText = when {
            vehicle.isEBike() -> context.getString(R.string.vehicle_title_bike, vehicle.qrCode)
            else -> context.getString(R.string.vehicle_title_scooter, vehicle.qrCode)
        }
        binding.vehicleTitle.text = titleText

        binding.batteryView.vehicleBattery = vehicle.vehicleBattery

        // A range below 1 is shown as "<1". For example, 0 gives "<1" and 3 gives "3".
        val remainingRange = vehicle.remainingRange.takeIf { it >= 1 }?.toString() ?: "<1"
        binding.remainingRange.text = context.getString(R.string.label_map_vehicle_remain_range, remainingRange)

        binding.reservationContainer.setDebouncedClickListener {
            AnalyticsTracker2.track("Ride VehicleDetailPanel Reserve Clicked")
            vehicleInfoListener?.onReserveClicked(vehicle)
        }
    }


    private fun updateReservationState(reservation: VehicleReservation?) {
        // The reservation counts only for the vehicle with the same qrCode. Two null codes also
        // compare equal.
        if (null != reservation && reservation.vehicle?.qrCode == vehicle?.qrCode) {
            if (reservation.isActive) {
                renderReservationCountdown(reservation.remainDuration)
            } else {
                showReserveIdle()
            }
        } else {
            showReserveIdle()
        }
    }

    /**
     * A click notifies the listener, swaps in the ringing icon and plays the ring animation. The
     * plain bell icon returns when the animation ends.
     */
    private fun renderVehicleRing(vehicle: Vehicle) {
        binding.ringContainer.setDebouncedClickListener {
            vehicleInfoListener?.onRingClicked(vehicle)
            binding.ringIcon.setImageResource(R.drawable.ic_belling)
            val anim = AnimationUtils.loadAnimation(context, R.anim.anim_ring)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    context.pause(100)
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.ringIcon.setImageResource(R.drawable.ic_bell)
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            binding.ringIcon.startAnimation(anim)
        }
    }

    /**
     * This is the neutral slate style. It also undoes the orange colours set by
     * `renderReservationCountdown`.
     */
    private fun showReserveIdle() {
        binding.reservationContainer.setBackgroundResource(R.drawable.bg_rectangle_slate7)
        binding.reserveIcon.setColorFilter(ContextCompat.getColor(context, R.color.slate_3))
        binding.reserveText.setTextColor(ContextCompat.getColor(context, R.color.slate_3))
        binding.reserveText.setText(R.string.label_reserve_lower_case)
    }

    /**
     * The constraints of `vehicleInfoLayout` are cloned, the BOTTOM margin of `remaining_range` is
     * changed to the given dimension, and the set is applied back.
     */
    private fun updatePriceTagMargin(@DimenRes topMarginId: Int) {
        val set = ConstraintSet()
        set.clone(binding.vehicleInfoLayout)
        set.setMargin(R.id.remaining_range, ConstraintSet.BOTTOM, context.resources.getDimensionPixelSize(topMarginId))
        set.applyTo(binding.vehicleInfoLayout)
    }

}
