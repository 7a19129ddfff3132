package com.zensarix.business.ui.trip.history

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.model.HistoryOrder
import com.zensarix.business.model.HistoryOrderModel
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DateUtils
import databinding.HistoryOrderFooterBinding
import databinding.HistoryOrderHeaderBinding
import databinding.HistoryOrderItemBinding

/**
 * One history order row: start time, amount and, for pending orders, the status label.
 */
class HistoryOrderViewHolder(private val binding: HistoryOrderItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(order: HistoryOrder) {
        val context = itemView.context
        binding.txDateTime.text = DateUtils.formatDate(order.startTime, DateUtils.DAY_TIME_FORMAT)
        // Pending orders show the fare still owed in red; others show the amount paid.
        if (order.isPending()) {
            binding.txOrderStatus.visibility = View.VISIBLE
            binding.txAmount.text = CurrencyFormatter.formatWithCurrency(order.totalFare)
            binding.txAmount.setTextColor(ContextCompat.getColor(context, R.color.color_font_red))
        } else {
            binding.txOrderStatus.visibility = View.GONE
            binding.txAmount.text = CurrencyFormatter.formatWithCurrency(order.totalAmount)
            binding.txAmount.setTextColor(ContextCompat.getColor(context, R.color.color_font_dark))
        }
        binding.ivVehicle.setImageResource(
            if (order.isEBikeOrder()) R.mipmap.icon_histroy_ebike else R.mipmap.icon_histroy_scooter
        )
    }
}

/** The header above the pending orders. */
class HistoryOrderHeaderViewHolder(binding: HistoryOrderHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)

/** The footer below the pending orders. */
class HistoryOrderFooterViewHolder(binding: HistoryOrderFooterBinding) :
    RecyclerView.ViewHolder(binding.root)

/** Orders are the same row when their ids match; the header and footer are singletons. */
object HistoryOrderDiffCallback : DiffUtil.ItemCallback<HistoryOrderModel>() {
    override fun areItemsTheSame(oldItem: HistoryOrderModel, newItem: HistoryOrderModel): Boolean =
        if (oldItem is HistoryOrder && newItem is HistoryOrder) oldItem.id == newItem.id else oldItem === newItem

    override fun areContentsTheSame(oldItem: HistoryOrderModel, newItem: HistoryOrderModel): Boolean =
        oldItem == newItem
}
