/*
 * Keeps its own copy of the platforms, which setData replaces, redrawing every row. Each row is
 * inflated through view binding and bound to the platform at its position.
 */
package com.zensarix.business.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.model.SupportPayPlatform
import com.zensarix.business.ui.payment.method.PayPlatformViewHolder
import databinding.ItemPayPlatformBinding

/**
 * The payment platforms a user can still set up, one row each. A tap on a row goes to [listener].
 */
class PlatformAdapter(private val context: Context, private val listener: PayPlatformListener?) :
    RecyclerView.Adapter<PayPlatformViewHolder>() {

    private val platforms = mutableListOf<SupportPayPlatform>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<SupportPayPlatform>) {
        platforms.clear()
        platforms.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PayPlatformViewHolder(ItemPayPlatformBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = platforms.size

    override fun onBindViewHolder(holder: PayPlatformViewHolder, position: Int) {
        val platform = platforms[position]
        holder.bind(platform)
        // The handler is set on every bind and captures this row's platform, so a recycled view
        // reports the platform it shows now. With a null listener the tap does nothing.
        holder.itemView.setOnClickListener { listener?.onPlatformClicked(platform) }
    }
}
