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
import ye.HistoryOrderListener
import java.util.Locale

class HistoryViewHolder(itemView: View, private val listener: HistoryOrderListener?) :
    RecyclerView.ViewHolder(itemView) {
    private val context: Context = itemView.context

    @BindView
    lateinit var txDateTime: TextView

    @BindView
    lateinit var txAmount: TextView

    @BindView
    lateinit var txOrderStatus: TextView

    @BindView
    lateinit var rootView: View

    @BindView
    lateinit var ivVehicle: ImageView


    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindOrder(order: HistoryOrder?) {
        // order and its startTime must be non-null, or the !! throws a NullPointerException.
        val dateTime = DateFormatter.format(order?.startTime!!, DateFormatter.historyDateFormat())
        // Replace the text after '|' with the lower-cased text before it
        txDateTime.text = dateTime.replaceAfter('|',
                                                dateTime.substringBefore('|').toLowerCase(Locale.ENGLISH))

        // Pending orders show the final amount in red with the status label. Other orders show the
        // total amount in dark text.
        if (order.isPending) {
            txOrderStatus.visibility = View.VISIBLE
            txAmount.text = AppUtils.formatPrice(order.finalAmount)
            txAmount.setTextColor(ContextCompat.getColor(context, R.color.color_font_red))
        } else {
            txOrderStatus.visibility = View.GONE
            txAmount.text = AppUtils.formatPrice(order.totalAmount)
            txAmount.setTextColor(ContextCompat.getColor(context, R.color.color_font_dark))
        }

        // The listener is set again on every bind, so a recycled row opens its current order.
        rootView.setOnClickListener { listener?.onHistoryOrderClicked(order) }

        if (order.isEBikeOrder) ivVehicle.setImageResource(R.mipmap.icon_histroy_ebike)
        else ivVehicle.setImageResource(R.mipmap.icon_histroy_scooter)
    }
}
