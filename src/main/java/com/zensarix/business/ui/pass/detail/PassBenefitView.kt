/*
 * A custom view that lays out a pass benefit as an icon, a title and a description. It inflates
 * its own layout into itself. Each property pushes its value into the matching child view and
 * reads back from that view. The init block fills the properties from XML attributes.
 */
package com.zensarix.business.ui.pass.detail

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.hhyu.neuron.R
import databinding.ViewPassBenefitBinding

class PassBenefitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this with attachToParent true adds the inflated layout as children of this
     * LinearLayout, so no separate addView call is needed.
     */
    private val binding = ViewPassBenefitBinding.inflate(LayoutInflater.from(context), this, true)

    var icon: Drawable? = null
        get() = binding.iconImage.drawable
        set(value) {
            field = value
            binding.iconImage.setImageDrawable(value)
        }

    var title: String? = null
        get() = binding.titleText.text?.toString()
        set(value) {
            field = value
            binding.titleText.text = value
        }

    var description: String? = null
        get() = binding.descriptionText.text?.toString()
        set(value) {
            field = value
            binding.descriptionText.text = value
        }

    /**
     * This block runs after the binding initializer above, because Kotlin runs initializers in
     * declaration order; the setters it calls depend on the binding.
     */
    init {
        // Indices into the PassBenefitView styleable attributes
        context.obtainStyledAttributes(attrs, R.styleable.PassBenefitView).apply {
            icon = getDrawable(1)
            title = getString(2)
            description = getString(0)
        }.recycle()

    }
}
