package com.zensarix.business.ui.payment.method

import android.view.LayoutInflater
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder =
        PaymentViewHolder(
            ItemPaymentMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val card = paymentTypes[position]
        holder.bind(card)
        holder.itemView.isSelected = card == selectedPaymentType
    }

    override fun getItemCount(): Int = paymentTypes.size
}
