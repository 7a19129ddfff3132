package com.zensarix.business.view.fragment

import androidx.recyclerview.widget.DiffUtil

/**
 * Choices are strings compared by value, so each item is its own identity.
 */
object ChoiceDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem

    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

}
