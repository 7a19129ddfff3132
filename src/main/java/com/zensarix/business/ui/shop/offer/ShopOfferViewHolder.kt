package com.zensarix.business.ui.shop.offer

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.model.ShopOffer
import databinding.ItemShopOfferBinding

/** One offer of a shop: its title and detail. */
class ShopOfferViewHolder(private val binding: ItemShopOfferBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(offer: ShopOffer) {
        binding.title.text = offer.title
        binding.detail.text = offer.detail
    }
}

/** Offers are the same item when their ids match. */
object ShopOfferDiffCallback : DiffUtil.ItemCallback<ShopOffer>() {
    override fun areItemsTheSame(oldItem: ShopOffer, newItem: ShopOffer): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ShopOffer, newItem: ShopOffer): Boolean = oldItem == newItem
}
