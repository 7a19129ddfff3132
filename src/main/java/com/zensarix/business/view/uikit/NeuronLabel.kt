/*
 * Compound view that inflates a layout with an icon, a title and a subtitle, and fills all three
 * once from XML attributes at construction; nothing in this class updates them afterwards.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.hhyu.neuron.R
import databinding.NeuronLabelBinding

class NeuronLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = NeuronLabelBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.NeuronLabel)

        // Indices follow the attribute order of the NeuronLabel styleable
        with(binding) {
            // Missing attributes yield null, which clears the image or leaves the text empty
            // rather than failing.
            icon.setImageDrawable(ta.getDrawable(R.styleable.NeuronLabel_neuronLabelIcon))
            title.text = ta.getString(R.styleable.NeuronLabel_neuronLabelTitle)
            subtitle.text = ta.getString(R.styleable.NeuronLabel_neuronLabelSubtitle)
        }

        ta.recycle()
    }
}
