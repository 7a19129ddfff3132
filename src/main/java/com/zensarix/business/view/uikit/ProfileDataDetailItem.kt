/*
 * Shows a value, its unit and a label for the kind of value, each in its own text view. The three
 * properties are set from XML attributes during construction and can be reassigned in code, and
 * every setter copies its text into the binding.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.hhyu.neuron.R
import databinding.ItemProfileDataDetailBinding

class ProfileDataDetailItem @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ItemProfileDataDetailBinding

    var value: String? = null
        set(value) {
            field = value
            binding.value.text = value
        }
    var unit: String? = null
        set(value) {
            field = value
            binding.unit.text = value
        }
    var valueType: String? = null
        set(value) {
            field = value
            binding.valueType.text = value
        }

    init {
        // Must come before the attribute reads, since each property setter writes to binding.
        binding = ItemProfileDataDetailBinding.inflate(LayoutInflater.from(context), this, true)

        val type = context.obtainStyledAttributes(
            attrs,
            R.styleable.ProfileDataDetailItem
        )
        // Any attribute left out of the XML reads as null and is assigned as null.
        value = type.getString(R.styleable.ProfileDataDetailItem_detailValue)
        unit = type.getString(R.styleable.ProfileDataDetailItem_detailUnit)
        valueType = type.getString(R.styleable.ProfileDataDetailItem_detailValueType)
        type.recycle()
    }
}
