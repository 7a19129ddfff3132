/*
 * Shows Shop items in a RecyclerView. ListAdapter diffs each submitted list with ShopDiffCallback,
 * and every row is filled through ShopViewHolder.bind. Row taps go to onItemClickListener.
 */
package com.zensarix.business.ui.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zensarix.business.extension.setOnDebouncedClickListener
import com.zensarix.business.model.Shop
import databinding.ShopItemBinding

class ShopListAdapter : ListAdapter<Shop, ShopViewHolder>(ShopDiffCallback) {
    /**
     * When this is null, taps do nothing. It is read at tap time, so assigning it later still
     * affects rows that are already bound.
     */
    var onItemClickListener: ((shop: Shop) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        val binding = ShopItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShopViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        val shop = getItem(position)
        holder.bind(shop)
        // The listener is set again on every bind, so a recycled view reports the shop at its
        // current position.
        holder.itemView.setOnDebouncedClickListener {
            onItemClickListener?.invoke(shop)
        }
    }
}
