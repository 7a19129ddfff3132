/*
 * Row view with a title and a description, set from XML attributes or later in code. Each property
 * setter writes straight into the inflated binding, so the shown text follows the property.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.hhyu.neuron.R
import databinding.ItemProfileAccessBinding

class ProfileAccessItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ItemProfileAccessBinding

    var title: String? = null
        set(value) {
            field = value
            binding.title.text = value
        }
    var description: String? = null
        set(value) {
            field = value
            binding.description.text = value
        }

    init {
        // Inflation must come first because the assignments below run the setters, which write
        // into binding.
        binding = ItemProfileAccessBinding.inflate(LayoutInflater.from(context), this, true)

        val type = context.obtainStyledAttributes(
            attrs,
            R.styleable.ProfileAccessItem
        )
        // An attribute missing from the XML reads as null and is assigned as null.
        title = type.getString(R.styleable.ProfileAccessItem_accessTitle)
        description = type.getString(R.styleable.ProfileAccessItem_accessDescription)
        type.recycle()
    }
}
