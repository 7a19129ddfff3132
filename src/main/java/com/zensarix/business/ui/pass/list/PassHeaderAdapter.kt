/*
 * Supplies a single header row for above the pass list, whose content comes from the inflated
 * layout alone.
 */
package com.zensarix.business.ui.pass.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemPassHeaderBinding

/**
 * Shows the single header row above the pass list.
 */
class PassHeaderAdapter : RecyclerView.Adapter<PassHeaderAdapter.HeaderViewHolder>() {

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        return HeaderViewHolder(
            ItemPassHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Left empty because the header carries no item data to bind.
     */
    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
    }

    /**
     * Fixed at one, so the header shows whatever data exists.
     */
    override fun getItemCount(): Int = 1

    class HeaderViewHolder(val binding: ItemPassHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
