/*
 * Displays a list of payment entries and tracks which one is selected. The constructor used fixes
 * the mode. The click constructor inflates item_payment and binds plain PaymentViewHolder rows.
 * The checked constructor inflates the given layout and binds CheckablePaymentViewHolder rows,
 * which are told whether their entry equals the selection. Every change to the list or the
 * selection calls notifyDataSetChanged.
 */
package com.zensarix.business.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hhyu.neuron.R
import com.zensarix.business.model.AddCreditCardCard
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.view.holder.CheckablePaymentViewHolder
import com.zensarix.business.view.holder.PaymentViewHolder

class PaymentsListAdapter : RecyclerView.Adapter<PaymentViewHolder> {
    private val sources = mutableListOf<PaymentType>()

    private var clickListener: OnCardClickListener? = null
    private var cardCheckedListener: OnCardCheckedListener? = null

    /**
     * Compared by equality in onBindViewHolder, so the selected card is not required to be the
     * same instance as an entry in sources.
     */
    private var selectedCard: PaymentType? = null

    /**
     * Both constructors set this, which is why onCreateViewHolder can unwrap it with !!.
     */
    private var layoutResId: Int? = null

    constructor(clickListener: OnCardClickListener) {
        this.clickListener = clickListener
        layoutResId = R.layout.item_payment
    }

    constructor(
        sources: MutableList<PaymentType>?,
        listener: OnCardCheckedListener,
        layoutResId: Int
    ) {
        this.cardCheckedListener = listener
        this.layoutResId = layoutResId
        sources?.let { this.setCards(it) }
    }

    /**
     * A null list changes nothing, so the old cards and selection stay. Example: [Add card, A,
     * B(primary)] with nothing selected selects B. [Add card, A] with no primary card selects A,
     * replacing any earlier selection.
     */
    fun setCards(data: List<PaymentType>?) {
        data?.let {
            sources.clear()
            sources.addAll(it)

            //Setup Default card
            var primaryCard: PaymentType? =
                sources.asSequence().filter { it is PaymentCard && it.primary }.firstOrNull()

            if (primaryCard == null) {
                //Primary card not found -> Select first card (excluding Add New card item)
                selectedCard = sources.asSequence().filter { it !is AddCreditCardCard }.firstOrNull()
            }

            // A primary card is only applied when nothing is selected yet, so an earlier selection
            // survives a reload that contains a primary card.
            primaryCard?.takeIf { selectedCard == null }?.let {
                selectedCard = primaryCard
            }

            notifyDataSetChanged()
        }
    }

    fun appendCard(card: PaymentType) {
        // New cards go to the top of the list, not the end.
        sources.add(0, card)
        notifyDataSetChanged()
    }

    fun removeCard(card: PaymentType) {
        // Removes the first equal entry only. The selection is left unchanged.
        sources.remove(card)
        notifyDataSetChanged()
    }

    fun updateSelectedCard(paymentCard: PaymentType?) {
        selectedCard = paymentCard
        notifyDataSetChanged()
    }

    fun getSelectedCard(): PaymentType? = selectedCard

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(layoutResId!!, parent, false)

        // Only the checked-listener constructor sets cardCheckedListener, so its rows get
        // checkable holders with a null click listener.
        return cardCheckedListener?.let { CheckablePaymentViewHolder(view, clickListener, it) }
            ?: run { PaymentViewHolder(view, clickListener) }
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {

        sources[position].let {
            if (holder is CheckablePaymentViewHolder) {
                holder.populate(it, it == selectedCard)
            } else {
                holder.bindPaymentType(sources[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return sources.size
    }

}
