/*
 * Fills one past-order row with the formatted start time, the amount, a pending marker, a vehicle
 * icon and a tap handler that hands the order to an optional listener. Both branches of each
 * choice set every view they touch, so a recycled row keeps nothing from its previous order.
 */
package com.zensarix.business.view.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.hhyu.neuron.R
import com.zensarix.business.model.HistoryOrder
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.view.activity.OnOrderClickListener
import java.util.Locale

class HistoryViewHolder(itemView: View, private val listener: OnOrderClickListener?) :
    RecyclerView.ViewHolder(itemView) {
    private val context: Context = itemView.context

    @BindView(R.id.history_time)
    lateinit var txDateTime: TextView

    @BindView(R.id.history_amount)
    lateinit var txAmount: TextView

    @BindView(R.id.tx_order_status)
    lateinit var txOrderStatus: TextView

    @BindView(R.id.root_item_trip)
    lateinit var rootView: View

    @BindView(R.id.iv_vehicle)
    lateinit var ivVehicle: ImageView


    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindOrder(order: HistoryOrder?) {
        // The order and its startTime must be non-null, because the !! throws otherwise. If the
        // text has no '|', the replaceAfter below returns it unchanged.
        val dateTime = DateFormatter.format(order?.startTime!!, DateFormatter.defaultFormat())
        // Replace the text after '|' with its lower-cased form
        txDateTime.text = dateTime.replaceAfter('|',
                                                dateTime.substringAfter('|').lowercase(Locale.ENGLISH))

        // Pending orders show the status label and finalAmount in red; all others hide the label
        // and show totalAmount in the dark colour.
        if (order.isPending()) {
            txOrderStatus.visibility = View.VISIBLE
            txAmount.text = AppUtils.formatPrice(order.finalAmount)
            txAmount.setTextColor(ContextCompat.getColor(context, R.color.color_font_red))
        } else {
            txOrderStatus.visibility = View.GONE
            txAmount.text = AppUtils.formatPrice(order.totalAmount)
            txAmount.setTextColor(ContextCompat.getColor(context, R.color.color_font_dark))
        }

        // The click listener is replaced on every bind, so a tap reports the order now shown.
        rootView.setOnClickListener { listener?.onHistoryOrderClicked(order) }

        if (order.isEBikeOrder()) ivVehicle.setImageResource(R.mipmap.icon_histroy_ebike)
        else ivVehicle.setImageResource(R.mipmap.icon_histroy_scooter)
    }
}
