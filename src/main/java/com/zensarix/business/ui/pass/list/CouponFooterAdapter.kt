/*
 * Shows one clickable footer row and passes taps to a callback that the owner assigns. The row
 * count is fixed at one, so items submitted to the list never change what is drawn.
 */
package com.zensarix.business.ui.pass.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.zensarix.business.extension.setOnThrottledClickListener

import databinding.CouponFooterBinding

class CouponFooterAdapter : ListAdapter<Any, CouponFooterViewHolder>(
    CouponFooterDiffCallback
) {
    var onFooterClick: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponFooterViewHolder {
        val binding = CouponFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponFooterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponFooterViewHolder, position: Int) {
        // Each bind replaces the previous listener. While onFooterClick is null, taps do nothing.
        holder.itemView.setOnThrottledClickListener { view ->
            if (view != null) onFooterClick?.invoke()
        }
    }

    override fun getItemCount(): Int = 1
}
