/*
 * Lists past orders in a RecyclerView using the trip item layout, with HistoryViewHolder binding
 * each order. setData replaces the whole list and redraws every row.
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

class HistoryListAdapter(private val context: Context) : RecyclerView.Adapter<HistoryViewHolder>() {

    private val transactions = mutableListOf<HistoryOrder>()

    /**
     * Each holder receives this listener when it is created, so it should be set before rows first
     * appear; holders made earlier keep the value they got.
     */
    var listener: OnOrderClickListener? = null

    fun setData(data: List<HistoryOrder>) {
        transactions?.clear()
        transactions?.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_trip, parent, false)
        return HistoryViewHolder(view, listener)
    }

    override fun getItemCount(): Int = transactions?.size ?: 0

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bindOrder(transactions?.get(position)!!)
    }
}
