/*
 * A receipt panel that shows a header label and value with a list of item rows below it. The
 * header is first filled from XML attributes during init. setReceipt later overwrites the header
 * and rebuilds the item rows from a PayReceiptModel. The header properties read and write the
 * binding directly and keep no state of their own.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import com.zensarix.business.model.PayReceiptItem
import com.zensarix.business.model.PayReceiptModel
import databinding.ReceiptDetailViewBinding

class PaymentReceiptDetailView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
            DataBindingUtil.inflate<ReceiptDetailViewBinding>(
                    LayoutInflater.from(context),
                    R.layout.receipt_detail_view,
                    this,
                    true
            )

    var headerLabel: String?
        get() = binding.header.label
        set(value) {binding.header.label = value}
    var headerValue: String?
        get() = binding.header.value
        set(value) {binding.header.value = value}

    /**
     * A missing attribute makes getString return null, which clears the header label or value. The
     * typed array is recycled only after both are read.
     */
    init {
        val array =
                context.obtainStyledAttributes(attrs, R.styleable.ReceiptDetailView)
        headerLabel = array.getString(R.styleable.ReceiptDetailView_receiptDetailViewLabel)
        headerValue = array.getString(R.styleable.ReceiptDetailView_receiptDetailViewValue)
        array.recycle()
    }

    // Removes the added item views, keeping the first two children
    private fun clearReceiptItems() {
        // Walks down from the last child to index 2 so that removals don't shift the indexes still
        // to visit. With two or fewer children the range is empty and nothing is removed.
        for(i in binding.itemsContainer.childCount - 1 downTo 2){
            binding.itemsContainer.removeViewAt(i)
        }

    }

    private fun setReceiptItems(items: List<PayReceiptItem>) {
        // Clearing first makes each call replace the rows rather than append to them; an empty
        // list leaves only the two fixed children.
        clearReceiptItems()
        for(item in items){
            val view = PaymentReceiptItemView(context)
            view.label = item.label
            view.value = item.value
            view.paymentMethodLabel = item.paymentMethodLabel
            view.paymentMethodValue = item.paymentMethodValue
            view.isWarn = item.isWarn
            view.showPaymentMethod = item.showPaymentMethod
            view.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            ).apply {
                // Each row's top margin is the itemSpacing dimension truncated to whole pixels, so
                // 8.6 px becomes 8.
                topMargin = view.context.resources.getDimension(R.dimen.itemSpacing).toInt()
            }
            binding.itemsContainer.addView(view)
        }
    }

    fun setReceipt(model: PayReceiptModel) {
        headerLabel = model.header.label
        headerValue = model.header.value
        setReceiptItems(model.items)
    }

}
