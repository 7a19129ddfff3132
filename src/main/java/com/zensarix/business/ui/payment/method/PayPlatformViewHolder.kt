package com.zensarix.business.ui.payment.method

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.model.SupportPayPlatform
import databinding.ItemPayPlatformBinding

/**
 * One payment platform the rider can add, shown with its icon and name; a platform the app does
 * not know shows its raw name.
 */
class PayPlatformViewHolder(private val binding: ItemPayPlatformBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SupportPayPlatform) {
        val platform = PayPlatform.values().find { it.name == item.platform }
        binding.name.text = platform?.displayName ?: item.platform
        if (platform != null) binding.icon.setImageResource(platform.icon) else binding.icon.setImageDrawable(null)
    }
}

/** Platforms are the same row when their platform names match. */
object PayPlatformDiffCallback : DiffUtil.ItemCallback<SupportPayPlatform>() {
    override fun areItemsTheSame(oldItem: SupportPayPlatform, newItem: SupportPayPlatform): Boolean =
        oldItem.platform == newItem.platform

    override fun areContentsTheSame(oldItem: SupportPayPlatform, newItem: SupportPayPlatform): Boolean =
        oldItem == newItem
}
