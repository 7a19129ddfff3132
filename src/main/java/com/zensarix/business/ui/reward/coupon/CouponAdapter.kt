/*
 * Shows paged CouponModel items in a RecyclerView using two view types: 0 for the EmptyCouponModel
 * placeholder and 1 for everything else. A holder is bound only when it is a CouponViewHolder and
 * the item is a Coupon. The bound coupon is stored as the item view's tag, and a debounced
 * listener reads it back at click time and passes it to onCouponClick.
 */
package com.zensarix.business.ui.reward.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.extension.setDebouncedClickListener
import com.zensarix.business.model.Coupon
import com.zensarix.business.model.CouponModel
import com.zensarix.business.model.EmptyCouponModel
import com.zensarix.business.view.holder.CouponViewHolder
import databinding.ItemCouponBinding
import databinding.ItemEmptyCouponBinding

class CouponAdapter : PagingDataAdapter<CouponModel, RecyclerView.ViewHolder>(CouponDiffCallback) {

    var onCouponClick: ((Coupon) -> Unit)? = null

    /**
     * Paging can return null for an item that is not loaded yet; null is not EmptyCouponModel, so
     * it gets type 1.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is EmptyCouponModel) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CouponViewHolder) {
            getItem(position)?.let { model ->
                if (model is Coupon) {
                    holder.bindCoupon(model)
                    // The listener reads this tag when the view is clicked, so a recycled view
                    // reports the coupon it currently shows.
                    holder.itemView.tag = model
                    holder.itemView.setDebouncedClickListener {
                        // A view without a Coupon tag ignores the click.
                        val coupon = it?.tag as? Coupon ?: return@setDebouncedClickListener
                        onCouponClick?.invoke(coupon)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            val viewBin = ItemEmptyCouponBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            EmptyCouponViewHolder(viewBin)
        } else {
            val viewBin = ItemCouponBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            CouponViewHolder(viewBin.root)
        }

    companion object
}
