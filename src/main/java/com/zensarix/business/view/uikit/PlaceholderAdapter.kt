/*
 * Supplies a RecyclerView with one placeholder row inflated from PlaceholderBinding, whatever list
 * has been submitted.
 */
package com.zensarix.business.view.uikit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import databinding.PlaceholderBinding

class PlaceholderAdapter : ListAdapter<String, PlaceholderViewHolder>(PlaceholderDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderViewHolder {
        return PlaceholderViewHolder(
            PlaceholderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) {
        // The placeholder row has no data to bind
    }

    /**
     * Fixed at one, so the strings submitted to the list never add rows or change the count.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
