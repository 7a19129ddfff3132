/*
 * Shows a paged list of history orders mixed with outstanding header and footer rows. Each model
 * subtype maps to a view type code that onCreateViewHolder turns back into a holder, so both must
 * stay in step. Only order rows get data bound, and a tap reports that order.
 */
package com.zensarix.business.ui.trip.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.extension.setOnDebouncedClickListener
import com.zensarix.business.model.HistoryOrder
import com.zensarix.business.model.HistoryOrderModel
import com.zensarix.business.model.HistoryOrderOutstandingFooter
import com.zensarix.business.model.HistoryOrderOutstandingHeader
import databinding.HistoryOrderFooterBinding
import databinding.HistoryOrderHeaderBinding
import databinding.HistoryOrderItemBinding

class HistoryOrderAdapter : PagingDataAdapter<HistoryOrderModel, RecyclerView.ViewHolder>(HistoryOrderDiffCallback) {

    /**
     * Read at click time, so it can be set or changed after rows are bound; while it is null, taps
     * do nothing.
     */
    var onItemClickListener: ((HistoryOrder) -> Unit)? = null

    override fun getItemViewType(position: Int): Int = when (getItem(position) as HistoryOrderModel) {
        is HistoryOrderOutstandingHeader -> 0
        is HistoryOrderOutstandingFooter -> 1
        is HistoryOrder -> 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HistoryOrderViewHolder) {
            (getItem(position) as? HistoryOrder)?.also {
                holder.bind(it)
                // The tag holds the bound order, so the listener reads the row's current order
                // rather than one captured earlier.
                holder.itemView.tag = it
                holder.itemView.setOnDebouncedClickListener { view ->
                    (view?.tag as? HistoryOrder)?.let { v ->
                        onItemClickListener?.invoke(v)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Codes 0 and 1 match getItemViewType; any other code, such as 2, builds an order row.
            0 -> HistoryOrderHeaderViewHolder(HistoryOrderHeaderBinding.inflate(inflater, parent, false))
            1 -> HistoryOrderFooterViewHolder(HistoryOrderFooterBinding.inflate(inflater, parent, false))
            else -> HistoryOrderViewHolder(HistoryOrderItemBinding.inflate(inflater, parent, false))
        }
    }

    companion object
}
