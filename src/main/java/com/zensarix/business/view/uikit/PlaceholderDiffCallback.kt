/*
 * Compares strings by plain equality for both item identity and content when lists are diffed.
 */
package com.zensarix.business.view.uikit

import androidx.recyclerview.widget.DiffUtil

object PlaceholderDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem

    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

}
