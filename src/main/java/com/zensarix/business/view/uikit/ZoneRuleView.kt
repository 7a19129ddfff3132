/*
 * Compound row that inflates its own layout and shows an icon, a title and a message, with
 * starting values taken from XML attributes; all three properties read and write the bound views
 * directly and keep no state of their own.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.hhyu.neuron.R
import databinding.ZoneRuleViewBinding

class ZoneRuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init so the binding already exists when init assigns the properties; moved
     * below, init would hit a null binding.
     */
    private val binding = ZoneRuleViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Indices: 0 = icon, 1 = message, 2 = title
        context.obtainStyledAttributes(attrs, R.styleable.ZoneRuleView).apply {
            title = getString(2)
            message = getString(1)
            icon = getDrawable(0)
            recycle()
        }
    }

    var icon: Drawable?
        get() = binding.icon.drawable
        set(value) {
            binding.icon.setImageDrawable(value)
        }

    var message: String?
        get() = binding.message.text?.toString()
        set(value) {
            binding.message.text = value
            // A null or empty message collapses the message view so the row shrinks, while an
            // empty title stays laid out.
            binding.message.visibility = if(value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    var title: String?
        get() = binding.title.text?.toString()
        set(value) {
            binding.title.text = value
        }

}
