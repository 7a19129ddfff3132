/*
 * Binds a list of Shop items into rows inflated from the shop item layout, with list changes
 * diffed through ShopDiffCallback. Each row hands its own Shop to the optional itemClickListener
 * when it is tapped.
 */
package com.zensarix.business.ui.reward.dialog

import databinding.ShopItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zensarix.business.extension.onClick
import com.zensarix.business.model.Shop
import com.zensarix.business.ui.shop.ShopDiffCallback
import com.zensarix.business.ui.shop.ShopViewHolder

class ParticipatingPartnersAdapter :
    ListAdapter<Shop, ShopViewHolder>(ShopDiffCallback) {

    var itemClickListener:
            ((Shop) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShopViewHolder {
        val inflater =
            LayoutInflater.from(parent.context)
        val binding =
            ShopItemBinding.inflate(
                inflater,
                parent,
                false
            )
        return ShopViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ShopViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
        // The handler is reattached on every bind, so a recycled row reports the Shop at its
        // current position, and a null listener makes taps do nothing.
        holder.itemView.onClick {
            itemClickListener?.invoke(item)
        }
    }
}
