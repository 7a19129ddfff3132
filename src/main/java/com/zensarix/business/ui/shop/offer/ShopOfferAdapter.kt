/*
 * Shows a list of ShopOffer items, using ShopOfferDiffCallback to update only the rows that
 * changed. Each bound row keeps its current offer in the item view's tag. Its click handler reads
 * the offer back from the tag and passes it to onItemClickListener, if one is set.
 */
package com.zensarix.business.ui.shop.offer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.ShopOffer
import databinding.ItemShopOfferBinding

class ShopOfferAdapter :
    ListAdapter<ShopOffer, ShopOfferViewHolder>(ShopOfferDiffCallback) {

    var onItemClickListener: ((ShopOffer) -> Unit)? = null

    override fun onBindViewHolder(holder: ShopOfferViewHolder, position: Int) {
        val shop = getItem(position)
        holder.bind(shop)
        // The tag and the listener are set again on every bind, so a recycled row always reports
        // the offer it now shows.
        holder.itemView.tag = shop
        holder.itemView.setOnSafeClickListener { view ->
            val offer = view?.tag as? ShopOffer ?: return@setOnSafeClickListener
            onItemClickListener?.invoke(offer)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopOfferViewHolder {
        val binding = ItemShopOfferBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ShopOfferViewHolder(binding)
    }

}
