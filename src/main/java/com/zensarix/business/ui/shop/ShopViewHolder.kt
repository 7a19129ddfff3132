package com.zensarix.business.ui.shop

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zensarix.business.model.Shop
import databinding.ShopItemBinding

/** One partner shop in the list: its photo, name, address and current offer. */
class ShopViewHolder(private val binding: ShopItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(shop: Shop) {
        Glide.with(binding.image).load(shop.photoView?.small).into(binding.image)
        binding.name.text = shop.name
        binding.address.text = shop.address
        binding.offerTitle.text = shop.offerTitle
    }
}

/** Shops are the same item when their ids match. */
object ShopDiffCallback : DiffUtil.ItemCallback<Shop>() {
    override fun areItemsTheSame(oldItem: Shop, newItem: Shop): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Shop, newItem: Shop): Boolean = oldItem == newItem
}
