/*
 * A two-text row for one receipt line, with a label and a value. Both are exposed as properties
 * that read and write the TextViews directly. XML attributes set the initial strings and a text
 * appearance for each side, and both sides default to the same semibold gray style.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import databinding.ReceiptItemViewBinding

class ReceiptItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = DataBindingUtil.inflate<ReceiptItemViewBinding>(
        LayoutInflater.from(context), R.layout.layout_receipt_item_view, this, true
    )

    var label: String?
        get() = binding.labelText.text?.toString()
        set(value) {
            binding.labelText.text = value
        }

    var value: String?
        get() = binding.valueText.text?.toString()
        set(value) {
            binding.valueText.text = value
        }

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ReceiptItemView)
        label = attributes.getString(R.styleable.ReceiptItemView_receiptItemLabel)
        value = attributes.getString(R.styleable.ReceiptItemView_receiptItemValue)
        // The text appearance is applied after the text and changes only styling, so the strings
        // set above stay. The default style applies when the attribute is absent.
        attributes.getResourceId(R.styleable.ReceiptItemView_receiptItemLabelTextAppearance, R.style.TextAppearance_Semibold_Gray32_Normal).also {
            binding.labelText.setTextAppearance(it)
        }
        attributes.getResourceId(R.styleable.ReceiptItemView_receiptItemValueTextAppearance, R.style.TextAppearance_Semibold_Gray32_Normal).also {
            binding.valueText.setTextAppearance(it)
        }
        attributes.recycle()
    }
}
