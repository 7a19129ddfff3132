package com.zensarix.business.ui.reward.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zensarix.business.model.UserVoucher
import databinding.ItemVoucherBinding

/**
 * The user's vouchers as rows (see [VoucherViewHolder]); a tap on a row or its redeem button goes
 * to the item click listener, a tap on its stores link to the stores click listener.
 */
class VoucherAdapter : ListAdapter<UserVoucher, VoucherViewHolder>(UserVoucherDiffCallback) {

    private var itemClickListener: ((UserVoucher) -> Unit)? = null
    private var storesClickListener: ((UserVoucher) -> Unit)? = null

    fun setItemClickListener(listener: (UserVoucher) -> Unit) {
        itemClickListener = listener
    }

    fun setStoresClickListener(listener: (UserVoucher) -> Unit) {
        storesClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        val binding = ItemVoucherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder reads the listeners at tap time, so listeners set later still apply.
        return VoucherViewHolder(binding, { itemClickListener?.invoke(it) }, { storesClickListener?.invoke(it) })
    }

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}

/** A voucher row is the same item when its id is; its content when every field is equal. */
object UserVoucherDiffCallback : DiffUtil.ItemCallback<UserVoucher>() {

    override fun areItemsTheSame(oldItem: UserVoucher, newItem: UserVoucher): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: UserVoucher, newItem: UserVoucher): Boolean = oldItem == newItem
}
