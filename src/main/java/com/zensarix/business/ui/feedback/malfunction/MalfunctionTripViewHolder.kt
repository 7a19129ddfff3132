/*
 * Holds one trip row and passes its selected state and trip model into the data-bound layout,
 * which draws the row from them. The detail click is set again on every bind, so it always acts on
 * the trip now shown.
 */
package com.zensarix.business.ui.feedback.malfunction

import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.extension.setThrottledClickListener
import com.zensarix.business.model.MalfunctionTripModel
import com.zensarix.business.ui.trip.receipt.TripReceiptActivity
import databinding.ItemMalfunctionTripBinding

class MalfunctionTripViewHolder(
    private val binding: ItemMalfunctionTripBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        selected: Boolean,
        trip: MalfunctionTripModel
    ) {
        binding.selected = selected
        binding.trip = trip
        binding.detail.setThrottledClickListener {
            // Only a finished trip with a positive order id opens the receipt; an ongoing trip or
            // an orderId of 0 makes the tap do nothing.
            if (trip.inTrip.not() && trip.orderId > 0) {
                itemView.context.startActivity(
                    TripReceiptActivity.createIntent(
                        context = itemView.context,
                        orderId = trip.orderId
                    )
                )
            }
        }
    }
}
