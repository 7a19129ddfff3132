/*
 * Renders a text box whose background and text colour come from a style type combined with an
 * enabled flag, set from XML attributes or from code. The styleType and enable setters both lead
 * to renderStyleType, where the disabled state overrides every style. The text is cached in a
 * private field, so getText returns what was last set instead of reading the view. Click listeners
 * go to the inner root view, not to this frame.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hhyu.neuron.R
import com.zensarix.business.extension.setDrawableStart
import databinding.NeuronTextviewBinding

/**
 * Custom TextView with different style types
 * Default style type is fill
 */
class NeuronTextview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val STYLE_TYPE_FILL = 0
        const val STYLE_TYPE_STROKE = 1
        /**
         * UNSET changes only the text colour and keeps whatever background the root already has.
         */
        const val STYLE_TYPE_UNSET = 2
    }

    private val binding: NeuronTextviewBinding =
        NeuronTextviewBinding.inflate(LayoutInflater.from(context), this, true)

    var icon: Drawable? = null
        set(value) {
            field = value
            setDrawableStart(binding.text, value)
        }

    /**
     * Mirrors the label and is kept in step only through setText.
     */
    private var text: String? = null

    var styleType: Int = STYLE_TYPE_FILL
        set(value) {
            field = value
            renderStyleType()
        }

    var enable: Boolean = true
        set(value) {
            field = value
            // The click listener lives on the root, so its enabled flag controls whether clicks
            // are delivered.
            binding.root.isEnabled = field
            renderStyleType()
        }

    /**
     * The value is read as sp and converted to pixels with the system display metrics, so the font
     * scale applies: 16 at a scaled density of 2 becomes 32 px.
     */
    var textSize: Float = 16F
        set(value) {
            field = value
            binding.text.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().displayMetrics
                )
            )
        }

    private fun renderStyleType() {
        // The disabled state takes priority over any style type and gives the slate6 background
        // with white text.
        if (!enable) {
            binding.root.setBackgroundResource(R.drawable.bg_rectangle_slate6)
            binding.text.setTextColor(context.getColor(R.color.white))
        } else when (styleType) {
            STYLE_TYPE_FILL -> {
                binding.root.setBackgroundResource(R.drawable.bg_rectangle_orange_54)
                binding.text.setTextColor(context.getColor(R.color.white))
            }

            STYLE_TYPE_STROKE -> {
                binding.root.setBackgroundResource(R.drawable.bg_rectangle_stoke_orange_54)
                binding.text.setTextColor(context.getColor(R.color.chrome_3))
            }

            STYLE_TYPE_UNSET -> {
                binding.text.setTextColor(context.getColor(R.color.white))
            }

            else -> {
                binding.root.setBackgroundResource(R.drawable.bg_rectangle_orange_54)
                binding.text.setTextColor(context.getColor(R.color.white))
            }
        }
    }

    fun getText(): String? = text
    fun setText(text: String?) {
        this.text = text
        binding.text.text = text
    }

    /**
     * Forwarded to the root so the clickable area is the inflated content.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    init {
        // Indices must match the attribute order in R.styleable.NeuronTextview. enable is applied
        // last, so the final render sees both styleType and enable.
        context.obtainStyledAttributes(attrs, R.styleable.NeuronTextview).let {
            icon = it.getDrawable(R.styleable.NeuronTextview_neuronTextviewIcon)
            setText(it.getString(R.styleable.NeuronTextview_neuronTextviewText))
            textSize = it.getFloat(R.styleable.NeuronTextview_neuronTextviewTextSize, 16F)
            styleType = it.getInt(R.styleable.NeuronTextview_neuronTextviewStyleType, STYLE_TYPE_FILL)
            enable = it.getBoolean(R.styleable.NeuronTextview_neuronTextviewEnable, true)
            it.recycle()
        }
    }
}
