/*
 * Builds each card in code. onCreateViewHolder makes an ActiveRideItem, sizes it and gives it the
 * shared RideActionListener. onBindViewHolder only pushes the PendingTrip at that position into
 * the card. setTrips swaps in a copy of the list and redraws every card.
 */
package com.zensarix.business.view.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.model.PendingTrip
import com.zensarix.business.view.component.ActiveRideItem
import com.zensarix.business.view.component.RideActionListener

/**
 * One [ActiveRideItem] card per running trip of the group; every card reports to [listener].
 */
class TripsAdapter(
    private val context: Context,
    private val listener: RideActionListener
) : RecyclerView.Adapter<TripsAdapter.TripViewHolder>() {

    private val trips = mutableListOf<PendingTrip>()

    class TripViewHolder(val item: ActiveRideItem) : RecyclerView.ViewHolder(item)

    /** Replaces the cards with [list]. */
    fun setTrips(list: List<PendingTrip>) {
        trips.clear()
        trips.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        val item = ActiveRideItem(context)
        // Without these the card gets the layout manager's default params. MATCH_PARENT stretches
        // it across the list, and WRAP_CONTENT lets its height follow its content.
        item.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        item.listener = listener
        return TripViewHolder(item)
    }

    override fun getItemCount(): Int = trips.size

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        holder.item.bindPendingTrip(trips[position])
    }
}
