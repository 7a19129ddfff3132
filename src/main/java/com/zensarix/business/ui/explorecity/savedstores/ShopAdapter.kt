/*
 * Binds saved shops with the shared ShopViewHolder row and ShopDiffCallback on top of
 * ItemListAdapter.
 */
package com.zensarix.business.ui.explorecity.savedstores

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zensarix.business.model.Shop
import com.zensarix.business.ui.explorecity.ItemListAdapter
import com.zensarix.business.ui.shop.ShopDiffCallback
import com.zensarix.business.ui.shop.ShopViewHolder
import databinding.ShopItemBinding

/**
 * The saved (favourite) shops, in the shop list's row; a tap reports the row's position and shop.
 */
class ShopAdapter(private val context: Context) : ItemListAdapter<Shop, ShopViewHolder>(ShopDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder =
        ShopViewHolder(ShopItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        // Filling the row is left to ShopViewHolder.bind.
        holder.bind(items[position])
        // The position is taken at tap time, so the listener gets the shop the row shows now.
        holder.itemView.setOnClickListener { notifyItemClick(holder.bindingAdapterPosition) }
    }
}
