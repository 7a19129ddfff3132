/*
 * Lists riders with ListAdapter diffing keyed by rider id; each bind hands the view holder the
 * rider, the current remove-mode flag and the action listener, so both the mode and the listener
 * reach rows only when they are bound.
 */
package com.zensarix.business.ui.trip.rider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zensarix.business.model.Rider
import databinding.ItemRiderBinding

/**
 * The group's riders. In remove mode rows show the delete action instead of unlock.
 */
class RiderAdapter : ListAdapter<Rider, RiderViewHolder>(DIFF) {

    private var actionListener: RiderActionListener? = null

    var isRemoveMode: Boolean = false
        set(value) {
            field = value
            // Switching mode changes no rider, so a submitted list would diff as unchanged; a full
            // rebind redraws every row with the new action.
            notifyDataSetChanged()
        }

    fun setActionListener(listener: RiderActionListener?) {
        // A null listener is passed to rows as they are next bound.
        actionListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RiderViewHolder =
        RiderViewHolder(ItemRiderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RiderViewHolder, position: Int) {
        holder.bind(getItem(position), isRemoveMode, actionListener)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Rider>() {
            override fun areItemsTheSame(oldItem: Rider, newItem: Rider): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Rider, newItem: Rider): Boolean = oldItem == newItem
        }
    }
}
