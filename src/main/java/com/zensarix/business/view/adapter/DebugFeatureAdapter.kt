/*
 * Keeps its own copy of the labels and inflates one title row for each. The listener goes to each
 * view holder when it is created, so binding only sets the row's text.
 */
package com.zensarix.business.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.view.holder.DebugFeatureViewHolder

/**
 * The feature list of the debug screen: one row per label, a tap reports the label.
 */
class DebugFeatureAdapter(private val context: Context, private val listener: FeatureClickListener) :
    RecyclerView.Adapter<DebugFeatureViewHolder>() {

    /**
     * Filled by copying, so a later change to the caller's list shows only after another setItems
     * call.
     */
    private val items = mutableListOf<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)
        // Every row is redrawn because the whole list may have changed; no per-item diff is
        // computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugFeatureViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_debug_feature_title, parent, false)
        return DebugFeatureViewHolder(view, listener)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: DebugFeatureViewHolder, position: Int) {
        holder.bindTitle(items[position])
    }
}
