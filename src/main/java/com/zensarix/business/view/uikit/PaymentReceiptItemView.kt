/*
 * One receipt row with a label, a value and an optional payment method section, configured first
 * from XML attributes and then by setters. The text properties map straight to binding text views,
 * and their getters return the text as a String or null. isWarn and showPaymentMethod store their
 * value, but their main effect is changing the views when set.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import databinding.PaymentReceiptItemBinding

class PaymentReceiptItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        DataBindingUtil.inflate<PaymentReceiptItemBinding>(
            LayoutInflater.from(context),
            R.layout.receipt_item_view,
            this,
            true
        )

    var label: String?
        get() = binding.label.text?.toString()
        set(value) {
            binding.label.text = value
        }

    /**
     * Only true recolors the label and value with the warn color. False or null leaves the current
     * colors untouched and does not restore any earlier color.
     */
    var isWarn: Boolean? = null
        set(value) {
            if (value == true) {
                binding.label.setTextColor(resources.getColor(R.color.warn))
                binding.value.setTextColor(resources.getColor(R.color.warn))
            }
            field = value
        }
    var value: String?
        get() = binding.value.text?.toString()
        set(value) {
            binding.value.text = value
        }
    var paymentMethodLabel: String?
        get() = binding.paymentMethodLabel.text?.toString()
        set(value) {
            binding.paymentMethodLabel.text = value
        }
    var paymentMethodValue: String?
        get() = binding.paymentMethodValue.text?.toString()
        set(value) {
            binding.paymentMethodValue.text = value
        }

    /**
     * Any value other than true, including null, hides the payment method section with GONE so it
     * takes no space.
     */
    var showPaymentMethod: Boolean? = null
        set(value) {
            binding.paymentMethodContainer.visibility =
                if (value == true) View.VISIBLE else View.GONE
            field = value
        }


    /**
     * isWarn and showPaymentMethod are not read from attributes, so the payment method section
     * keeps the layout's own visibility until showPaymentMethod is set.
     */
    init {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.PaymentReceiptItemView)
        label = array.getString(R.styleable.PaymentReceiptItemView_paymentReceiptItemLabel)
        value = array.getString(R.styleable.PaymentReceiptItemView_paymentReceiptItemValue)
        paymentMethodLabel = array.getString(R.styleable.PaymentReceiptItemView_paymentReceiptItemMethodLabel)
        paymentMethodValue = array.getString(R.styleable.PaymentReceiptItemView_paymentReceiptItemMethodValue)
        // Falls back to the defaultTextAppearance resource when the attribute is absent, so
        // setTextAppearance always receives an id.
        val labelTextAppearance = array.getResourceId(
            R.styleable.PaymentReceiptItemView_paymentReceiptItemLabelTextAppearance,
            R.integer.defaultTextAppearance
        )
        binding.label.setTextAppearance(labelTextAppearance)
        val valueTextAppearance = array.getResourceId(
            R.styleable.PaymentReceiptItemView_paymentReceiptItemValueTextAppearance,
            R.integer.defaultTextAppearance
        )
        binding.value.setTextAppearance(valueTextAppearance)
        array.recycle()
    }

}
