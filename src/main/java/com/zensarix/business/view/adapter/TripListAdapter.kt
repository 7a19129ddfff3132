/*
 * Keeps its own copy of the FeedbackTrip list, which setTrips replaces while redrawing every row,
 * and binds one selectable trip row per entry. The view holder gets the listener when it is
 * created and handles the tap itself. So setListener should run before the list creates its rows,
 * because holders made earlier keep their old listener.
 */
package com.zensarix.business.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.model.FeedbackTrip
import com.zensarix.business.view.holder.TripSelectViewHolder
import com.zensarix.business.view.uikit.OnTripSelectClickListener

/**
 * The rider's recent trips that the feedback form's trip picker unfolds; a tapped row is passed
 * to the listener.
 */
class TripListAdapter(private val context: Context) : RecyclerView.Adapter<TripSelectViewHolder>() {

    /**
     * Filled by copying, so changes to the caller's list show only after the next setTrips.
     */
    private val trips = mutableListOf<FeedbackTrip>()

    private var listener: OnTripSelectClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setTrips(list: List<FeedbackTrip>) {
        trips.clear()
        trips.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(listener: OnTripSelectClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripSelectViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_trip_select, parent, false)
        return TripSelectViewHolder(view, listener)
    }

    override fun getItemCount() = trips.size

    override fun onBindViewHolder(holder: TripSelectViewHolder, position: Int) {
        holder.bindTrip(trips[position])
    }
}
