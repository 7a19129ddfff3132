package com.zensarix.business.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.model.GooglePayCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.view.holder.PaymentViewHolder

/**
 * The wallet's payment types as rows. When [selectable], a tapped row becomes [selectedType] and
 * shows its check indicator; the listener hears of every tap either way.
 */
class PaymentAdapter(
    private val listener: PaymentSelectListener?,
    private val selectable: Boolean
) : RecyclerView.Adapter<PaymentViewHolder>() {

    val paymentTypes: MutableList<PaymentType> = mutableListOf()

    var selectedType: PaymentType? = null
        private set

    /** Replaces the rows; [selected] stays selected only when it is among them. */
    fun setPaymentTypes(types: List<PaymentType>, selected: PaymentType?) {
        paymentTypes.clear()
        paymentTypes.addAll(types)
        selectedType = selected?.takeIf { selectable && types.contains(it) }
        notifyDataSetChanged()
    }

    fun selectPaymentType(paymentType: PaymentType?) {
        if (!selectable) return
        selectedType = paymentType
        notifyDataSetChanged()
    }

    /** Drops the Google Pay row, e.g. when Google Pay is not ready on this device. */
    fun removeGooglePayCard() {
        val index = paymentTypes.indexOfFirst { it is GooglePayCard }
        if (index < 0) return
        if (selectedType is GooglePayCard) selectedType = null
        paymentTypes.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder =
        PaymentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_payment, parent, false),
            listener
        )

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val card = paymentTypes[position]
        holder.bindPaymentType(card)
        if (selectable) {
            holder.checkIndicator.visibility = View.VISIBLE
            holder.checkIndicator.isChecked = card == selectedType
        }
    }

    override fun getItemCount(): Int = paymentTypes.size
}
