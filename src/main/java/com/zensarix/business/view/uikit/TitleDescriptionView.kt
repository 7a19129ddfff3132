/*
 * Stacked title and description labels, each shown only while its text is non-null, with starting
 * texts read from XML attributes.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.hhyu.neuron.R
import databinding.ViewTitleDescriptionBinding

class TitleDescriptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewTitleDescriptionBinding.inflate(LayoutInflater.from(context), this, true)

    var title: String? = null
        set(value) {
            field = value
            binding.title.text = value
            binding.title.visibility = if (title != null) View.VISIBLE else View.GONE
        }

    var description: String? = null
        set(value) {
            field = value
            binding.description.text = value
            binding.description.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TitleDescriptionView).apply {
            // Index 1 feeds title and index 0 description. A missing attribute yields null, which
            // hides that label through its setter, while an empty string stays visible.
            title = getString(1)
            description = getString(0)
            recycle()
        }
    }
}
