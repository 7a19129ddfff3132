/*
 * Holds a PlaceholderBinding and gives its root view to RecyclerView.
 */
package com.zensarix.business.view.uikit

import androidx.recyclerview.widget.RecyclerView
import databinding.PlaceholderBinding

class PlaceholderViewHolder(val binding: PlaceholderBinding) : RecyclerView.ViewHolder(binding.root)
