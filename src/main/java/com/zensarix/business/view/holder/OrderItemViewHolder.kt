/*
 * Shows one order line in a RecyclerView row: ButterKnife binds both text views when the holder is
 * built, and bind fills them, hiding the amount when the item has none.
 */
package com.zensarix.business.view.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.hhyu.neuron.R
import com.zensarix.business.model.OrderDetailItem

class OrderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.tx_item_desc)
    lateinit var txDesc: TextView

    @BindView(R.id.tx_item_amount)
    lateinit var txAmount: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(order: OrderDetailItem) {
        txDesc.text = order.itemDesc

        if (order.itemAmount == null) txAmount.visibility = View.GONE
        else {
            txAmount.visibility = View.VISIBLE
            txAmount.text = order.itemAmount
        }
    }
}
