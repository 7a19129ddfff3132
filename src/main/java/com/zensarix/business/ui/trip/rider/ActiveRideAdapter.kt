/*
 * A ListAdapter of ActiveRide rows: DIFF works out which rows changed in each submitted list, the
 * view holder draws each row, and every bind passes the holder the listener set through
 * setListener.
 */
package com.zensarix.business.ui.trip.rider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zensarix.business.model.ActiveRide
import databinding.ActiveRideItemBinding

/**
 * The active rides, one row per pending trip; row actions go to the listener.
 */
class ActiveRideAdapter : ListAdapter<ActiveRide, ActiveRideViewHolder>(DIFF) {

    private var listener: RideActionListener? = null

    fun setListener(listener: RideActionListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveRideViewHolder =
        ActiveRideViewHolder(ActiveRideItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ActiveRideViewHolder, position: Int) {
        // The listener is read at bind time, so setListener should run before the list is
        // submitted for rows to get it.
        holder.bind(getItem(position), listener)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ActiveRide>() {
            // Rows with the same tripId count as one trip, so a trip whose fare or state changes
            // is redrawn in place rather than removed and re-added.
            override fun areItemsTheSame(oldItem: ActiveRide, newItem: ActiveRide) =
                oldItem.pendingTrip.tripId == newItem.pendingTrip.tripId

            override fun areContentsTheSame(oldItem: ActiveRide, newItem: ActiveRide) = oldItem == newItem
        }
    }
}
