package com.zensarix.business.view.fragment

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemChoiceBinding

/**
 * One choice row; the selected row is marked selected.
 */
class ChoiceViewHolder(val binding: ItemChoiceBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(choice: String, selected: Boolean) {
        binding.choice.text = choice
        binding.choice.isSelected = selected
    }
}
