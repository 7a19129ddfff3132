/*
 * ListAdapter that diffs submitted lists with RezdyProductDiffCallback and binds each row through
 * RezdyProductViewHolder. Each bind stores the product in the item view's tag. The debounced click
 * listener reads the tag back, so a click reports the product currently shown in that recycled
 * view.
 */
package com.zensarix.business.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zensarix.business.extension.setOnDebounceClickListener
import com.zensarix.business.model.RezdyProduct
import databinding.ItemRezdyProductBinding

class RezdyProductAdapter : ListAdapter<RezdyProduct, RezdyProductViewHolder>(RezdyProductDiffCallback) {
    var onItemClickListener: ((RezdyProduct) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RezdyProductViewHolder {
        return RezdyProductViewHolder(ItemRezdyProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
    override fun onBindViewHolder(holder: RezdyProductViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The tag must be set here because the listener reads the product from the tag at click
        // time rather than capturing it.
        holder.itemView.tag = item
        holder.itemView.setOnDebounceClickListener {
            (it?.tag as? RezdyProduct)?.let { data ->
                onItemClickListener?.invoke(data)
            }
        }
    }
}
