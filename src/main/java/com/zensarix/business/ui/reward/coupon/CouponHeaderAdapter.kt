/*
 * Adapter for header rows inflated from ItemCouponHeaderBinding; it writes no display data itself
 * and only makes Voucher rows clickable. Items are typed Any, so each one is checked at bind time,
 * and items that are not a Voucher get no click handling.
 */
package com.zensarix.business.ui.reward.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.Voucher
import databinding.ItemCouponHeaderBinding

class CouponHeaderAdapter :
    ListAdapter<Any, CouponViewHolder>(VoucherDiffCallback) {

    /**
     * Read at tap time, so it can be set or replaced after rows are bound; while it is null, taps
     * do nothing.
     */
    var itemClickListener: ((Voucher) -> Unit)? = null

    private fun bindVoucher(holder: CouponViewHolder, position: Int) {
        val item = getItem(position)
        val voucher = item as? Voucher
        if (voucher != null) {
            // The voucher is kept in the view's tag, and the listener reads it back from the
            // tapped view, so the callback receives the item that view was bound to.
            holder.itemView.tag = voucher
            holder.itemView.setOnSafeClickListener {
                val item = it?.tag as? Voucher
                if (item != null) {
                    itemClickListener?.invoke(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        return CouponViewHolder(
            ItemCouponHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        bindVoucher(holder, position)
    }
}
