package com.zensarix.business.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.hhyu.neuron.R
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.extension.setStartDrawableRes
import com.zensarix.business.extension.startActivitySafely
import com.zensarix.business.model.Station
import com.zensarix.business.ui.gallery.GalleryActivity
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.ResourceFormatter
import databinding.StationPanelBinding

/**
 * A panel that displays detailed information about a [Station],
 * including its name, icon, description, and optional preview image.
 *
 * The view re-renders whenever a new [Station] is assigned.
 */
class StationPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Optional callback for when the user clicks the close button.
     */
    var close: (() -> Unit)? = null

    /**
     * Holds the current [Station] being displayed. When set to a station, the view
     * re-renders with updated information. Setting null leaves the UI unchanged.
     */
    var station: Station? = null
        set(value) {
            // A null is stored but nothing is rendered, so the panel keeps showing the previous
            // station.
            field = value
            value?.let { render(it) }
        }

    /**
     * Binding instance giving access to the panel's UI components.
     */
    private val binding: StationPanelBinding =
        StationPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Builds a description string for the given [station] based on its
     * full, designated and preferred flags. Returns a localized string.
     */
    private fun buildDescription(station: Station): String {
        // Formatted up front even though only the preferred branches use it.
        val formattedIncentive = CurrencyFormatter.format(station.incentive)

        // Order matters. A full station overrides every other flag. Designated-and-preferred must
        // come before the single-flag checks or they would catch it first. allowParkingOutside
        // counts only when the station is neither designated nor preferred.
        return when {
            station.isFull() -> {
                context.getString(R.string.you_cannot_end_your_trip_at_the_station_since)
            }

            station.isDesignated() && station.isPreferred() -> {
                context.getString(R.string.desc_preferred_designated_parking_station, formattedIncentive)
            }

            station.isDesignated() -> {
                context.getString(R.string.desc_designated_parking_station)
            }

            station.isPreferred() -> {
                context.getString(R.string.desc_preferred_parking_station, formattedIncentive)
            }

            station.allowParkingOutside -> {
                context.getString(R.string.desc_parking_station_free_floating)
            }

            else -> {
                context.getString(R.string.desc_parking_station_entire_designated)
            }
        }
    }

    /**
     * Applies the given [station] data to all UI components.
     * Updates name, icon, description, capacity, and image preview.
     */
    private fun render(station: Station) {
        // The listener reads close when clicked, so a callback assigned after render still runs.
        binding.close.setOnSafeClickListener {
            close?.invoke()
        }

        // Name
        binding.name.text = station.name

        // Label / icon
        val labelResId = if (station.isDesignated())
            // The label depends only on isDesignated. The icon below uses the same order of checks
            // as the description.
            R.string.label_scan_to_park_station
        else
            R.string.label_parking_station
        binding.type.text = context.getString(labelResId)

        val iconResId = when {
            station.isFull() -> R.drawable.ic_full_station
            station.isDesignated() && station.isPreferred() -> R.drawable.ic_preferred_designated_station
            station.isDesignated() -> R.drawable.ic_designated_station
            station.isPreferred() -> R.drawable.ic_preferred_station
            else -> R.drawable.ic_station
        }
        binding.type.setStartDrawableRes(iconResId)

        // Description
        binding.description.text = buildDescription(station)

        // Features (capacity)
        val isCheckCapacity = station.checkStationCapacity ?: false
        // A null checkStationCapacity counts as false.
        val hasFreeSlots = station.availableParkingSlot?.let { it > 0 } == true
        binding.vehicleCapacity.visibility =
            if (isCheckCapacity && !station.isFull() && hasFreeSlots) View.VISIBLE else View.GONE
        // The text is set only when slots are positive and the station is not full.
        station.availableParkingSlot?.let { capacity ->
            if (capacity > 0 && !station.isFull()) {
                binding.vehicleCapacity.text =
                    ResourceFormatter.formatString(R.string.remaining_capacity_vehicles, capacity)
            }
        }

        // Preview image
        val imageUrl = station.images?.firstOrNull()?.getUrl().orEmpty()
        // Only the first image is previewed. A null or empty list, or a missing url, hides the
        // preview.
        if (imageUrl.isEmpty()) {
            binding.previewContainer.visibility = GONE
        } else {
            binding.previewContainer.visibility = VISIBLE
            binding.preview.loadImage(imageUrl)
        }

        // Opens every image in the gallery. Does nothing when the list is null or empty.
        binding.previewContainer.setOnSafeClickListener {
            station.images?.takeIf { it.isNotEmpty() }?.let { images ->
                GalleryActivity.createIntent(
                    context = context,
                    title = station.name,
                    subtitle = station.description,
                    images = images
                ).startActivitySafely(context)
            }
        }

        // Ensure layout refresh in ConstraintLayout context
        post { requestLayout() }
    }
}
