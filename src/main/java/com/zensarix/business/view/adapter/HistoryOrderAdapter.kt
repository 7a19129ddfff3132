/*
 * setOrders appends each new page to the orders already shown, and clear empties the list; both
 * redraw every row. The click listener is read when a view holder is created, so it should be set
 * before the list first lays out its rows.
 */
package com.zensarix.business.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.model.HistoryOrder
import com.zensarix.business.view.activity.OnOrderClickListener
import com.zensarix.business.view.holder.HistoryViewHolder

/**
 * The order rows of the history list; each loaded page is appended until [clear] starts over.
 */
class HistoryOrderAdapter(private val context: Context) : RecyclerView.Adapter<HistoryViewHolder>() {

    private val orders = mutableListOf<HistoryOrder>()

    private var listener: OnOrderClickListener? = null

    fun setOnOrderClickListener(listener: OnOrderClickListener) {
        this.listener = listener
    }

    fun setOrders(list: List<HistoryOrder>) {
        // This appends rather than replaces, so calling it twice with the same page shows those
        // orders twice.
        orders.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        orders.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_trip, parent, false)
        // Holders created before setOnOrderClickListener keep the null listener they got here.
        return HistoryViewHolder(view, listener)
    }

    override fun getItemCount(): Int = orders.size

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bindOrder(orders[position])
    }
}
