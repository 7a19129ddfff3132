package com.zensarix.business.ui.debug

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemDebugFeatureBinding

/**
 * One row of [DebugFeatureAdapter]: shows the feature's name.
 */
class FeatureViewHolder(private val binding: ItemDebugFeatureBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(feature: String) {
        binding.featureTitle.text = feature
    }
}

/** Features are plain names, so a row is the same item exactly when its name is. */
object FeatureDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
