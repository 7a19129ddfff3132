/*
 * A receipt block made of a header row with a label and a value, followed by a container of item
 * rows built from a ReceiptModel. setReceipt writes the header through the binding and then
 * rebuilds the item rows. Earlier rows are removed first, so repeated calls do not stack rows. The
 * first two children of the items container come from the layout and are never removed.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import com.zensarix.business.model.ReceiptItem
import com.zensarix.business.model.ReceiptModel
import databinding.ReceiptDetailViewBinding

class ReceiptDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = DataBindingUtil.inflate<ReceiptDetailViewBinding>(
        LayoutInflater.from(context), R.layout.layout_receipt_detail_view, this, true
    )

    /**
     * Reads and writes the header binding's label variable directly, so the view keeps no copy of
     * its own.
     */
    var headerLabel: String?
        get() = binding.header.label
        set(value) {
            binding.header.label = value
        }

    var headerValue: String?
        get() = binding.header.value
        set(value) {
            binding.header.value = value
        }

    /**
     * The header properties have no backing field, so setting them here writes straight through
     * binding.
     */
    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ReceiptDetailView)
        headerLabel = attributes.getString(R.styleable.ReceiptDetailView_receiptDetailViewLabel)
        headerValue = attributes.getString(R.styleable.ReceiptDetailView_receiptDetailViewValue)
        attributes.recycle()
    }

    // Removes the previously added receipt item rows, keeping the first two children
    private fun clearReceiptItems() {
        // Counting down keeps each remaining index valid as views are removed. With 5 children it
        // removes indices 4, 3 and 2 and keeps 0 and 1. With two or fewer children the range is
        // empty and nothing is removed.
        for (index in binding.itemsContainer.childCount - 1 downTo 2) {
            binding.itemsContainer.removeViewAt(index)
        }
    }

    private fun setReceiptItems(value: List<ReceiptItem>) {
        clearReceiptItems()
        value.forEach {
            // Each item becomes a new full-width ReceiptItemView. Its top margin is read from
            // R.dimen.dp_8 and truncated to whole pixels.
            val view = ReceiptItemView(context).also { view ->
                view.label = it.label
                view.value = it.value
                view.layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = view.context.resources.getDimension(R.dimen.dp_8).toInt()
                }
            }
            binding.itemsContainer.addView(view)
        }
    }

    fun setReceipt(model: ReceiptModel) {
        headerLabel = model.header.label
        headerValue = model.header.value
        setReceiptItems(model.items)
    }
}
