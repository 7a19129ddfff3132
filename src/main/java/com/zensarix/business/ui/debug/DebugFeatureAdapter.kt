/*
 * Shows feature names as list rows and reports each tap back as the tapped name; rows are diffed
 * with FeatureDiffCallback whenever submitList is called.
 */
package com.zensarix.business.ui.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zensarix.business.extension.onClick
import databinding.ItemDebugFeatureBinding

class DebugFeatureAdapter : ListAdapter<String, FeatureViewHolder>(FeatureDiffCallback) {

    var clickListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val binding = ItemDebugFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeatureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = getItem(position)
        holder.bind(feature)
        // The listener is read at tap time, not bind time, so while it is null taps are simply
        // ignored.
        holder.itemView.onClick { clickListener?.invoke(feature) }
    }
}
