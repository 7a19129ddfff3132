/*
 * Lists string choices with at most one selected, keeping the selection in selectedChoice and
 * telling each holder at bind time whether its item matches it.
 */
package com.zensarix.business.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zensarix.business.extension.setOnClick
import databinding.ItemChoiceBinding

class ChoiceAdapter : ListAdapter<String, ChoiceViewHolder>(ChoiceDiffCallback) {

    var selectedChoice: String? = null

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, item == selectedChoice)
        holder.itemView.setOnClick {
            selectedChoice = item
            // Rebinds every row because the previously selected position is not tracked, which is
            // how its highlight gets cleared.
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val binding = ItemChoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChoiceViewHolder(binding)
    }

}
