/*
 * Header block for the trip summary with a title and a description, filled first from XML
 * attributes and later through properties that store each value and copy it to the bound text.
 */
package com.zensarix.business.view.uikit.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.hhyu.neuron.R
import databinding.TripSummaryTopAdBinding

class TripSummaryTopAd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = TripSummaryTopAdBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Indices: 0 = description, 1 = title
        context.obtainStyledAttributes(attrs, R.styleable.TripSummaryTopAd).run {
            binding.title.text = getString(1)
            binding.description.text = getString(0)
            recycle()
        }
    }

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

}
