/*
 * Diff rule for lists of malfunction trips. A trip that keeps its id but changes other fields is
 * rebound in place instead of being removed and inserted.
 */
package com.zensarix.business.ui.feedback.malfunction

import androidx.recyclerview.widget.DiffUtil
import com.zensarix.business.model.MalfunctionTripModel

/** Trips are the same item when their trip ids match. */
object MalfunctionTripDiffCallback : DiffUtil.ItemCallback<MalfunctionTripModel>() {
    override fun areItemsTheSame(oldItem: MalfunctionTripModel, newItem: MalfunctionTripModel): Boolean =
        oldItem.tripId == newItem.tripId

    override fun areContentsTheSame(oldItem: MalfunctionTripModel, newItem: MalfunctionTripModel): Boolean =
        oldItem == newItem
}
