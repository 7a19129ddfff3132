/*
 * Shows trips with one row selected, tracked by index in selectedPosition. Each row draws its
 * highlight from that index when bound, a tap moves the index and rebinds the old and new rows,
 * and the report button reads the choice through getSelectedTrip.
 */
package com.zensarix.business.ui.feedback.malfunction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zensarix.business.extension.setThrottledClickListener
import com.zensarix.business.model.MalfunctionTripModel
import databinding.ItemMalfunctionTripBinding

class MalfunctionTripAdapter :
    ListAdapter<MalfunctionTripModel, MalfunctionTripViewHolder>(MalfunctionTripDiffCallback) {

    /**
     * Starts at 0, so the first trip is selected before any tap.
     */
    private var selectedPosition = 0

    fun getSelectedTrip(): MalfunctionTripModel = getItem(selectedPosition)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MalfunctionTripViewHolder {
        val binding = ItemMalfunctionTripBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MalfunctionTripViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MalfunctionTripViewHolder, position: Int) {
        val trip = getItem(position)

        holder.bind(
            selected = selectedPosition == position,
            trip = trip
        )

        holder.itemView.setThrottledClickListener {
            // Tapping row 2 while row 0 is selected sets last to 0 and selectedPosition to 2, then
            // rebinds both so only row 2 shows as selected.
            val last = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            notifyItemChanged(last)
            notifyItemChanged(position)
        }
    }
}
