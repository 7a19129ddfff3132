package com.zensarix.business.ui.payment.method

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.model.GooglePayCard
import com.zensarix.business.model.PaymentType
import databinding.ItemPaymentMethodBinding

/**
 * The rider's payment types as rows. When [selectable], the picked row is remembered as
 * [selectedPaymentType] and shown selected.
 */
class CreditCardAdapter(
    private val listener: CardSelectionListener?,
    private val selectable: Boolean
) : RecyclerView.Adapter<PaymentViewHolder>() {

    val paymentTypes: MutableList<PaymentType> = mutableListOf()

    var selectedPaymentType: PaymentType? = null
        private set

    fun setItems(items: List<PaymentType>, selected: PaymentType?) {
        paymentTypes.clear()
        paymentTypes.addAll(items)
        selectedPaymentType = selected?.takeIf { selectable && items.contains(it) }
        notifyDataSetChanged()
    }

    fun select(paymentType: PaymentType) {
        if (!selectable) return
        selectedPaymentType = paymentType
        notifyDataSetChanged()
    }

    /** Drops the Google Pay row, e.g. when Google Pay turns out not to be ready on this device. */
    fun hideGooglePayCard() {
        val index = paymentTypes.indexOfFirst { it is GooglePayCard }
        if (index < 0) return
        if (selectedPaymentType is GooglePayCard) selectedPaymentType = null
        paymentTypes.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val binding = ItemPaymentMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return if (selectable) SelectableViewHolder(binding) else PaymentViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val card = paymentTypes[position]
        (holder as? SelectableViewHolder)?.chosen = card == selectedPaymentType
        holder.bind(card)
        holder.itemView.isSelected = card == selectedPaymentType
    }

    override fun getItemCount(): Int = paymentTypes.size

    /** A row of a selectable list: its check box, checked for the chosen type, in place of the operation icon. */
    private inner class SelectableViewHolder(private val row: ItemPaymentMethodBinding) : PaymentViewHolder(row, listener) {
        var chosen = false

        override fun resetCheckIndicator() {
            row.cardCheckIndicator.visibility = View.VISIBLE
            row.cardCheckIndicator.isChecked = chosen
            row.operation.visibility = View.GONE
        }
    }
}
