/*
 * Shows SupportPayPlatform rows, diffed by PayPlatformDiffCallback, and reports each tap on a row
 * through onItemClick.
 */
package com.zensarix.business.ui.payment.method

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.SupportPayPlatform
import databinding.ItemPayPlatformBinding

class PayPlatformAdapter :
    ListAdapter<SupportPayPlatform, PayPlatformViewHolder>(
        PayPlatformDiffCallback
    ) {

    var onItemClick: ((SupportPayPlatform) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PayPlatformViewHolder(ItemPayPlatformBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The click handler is set again on every bind and holds that bind's item, so a recycled row
     * reports its current item; with onItemClick null, taps are ignored.
     */
    override fun onBindViewHolder(holder: PayPlatformViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        holder.itemView.setOnSafeClickListener {
            onItemClick?.invoke(item)
        }
    }
}
