/*
 * Text bubble whose text comes from the bubbleText XML attribute or later from the text property;
 * setAnchorGravity moves the inner container between a centred position and an end-aligned one
 * with an end margin.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.hhyu.neuron.R
import databinding.ViewBubbleBinding

class BubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBubbleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Reads and writes go straight to the inner TextView, so there is no separate stored value.
     */
    var text: String?
        get() = binding.tvText.text?.toString()
        set(value) { binding.tvText.text = value }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BubbleView)

        text = ta.getString(R.styleable.BubbleView_bubbleText)

        // The typed array is recycled only after the text has been copied out of it.
        ta.recycle()
    }

    fun setAnchorGravity(gravity: Int) {
        // Only CENTER and END are handled; any other gravity leaves the current layout unchanged.
        when(gravity) {
            Gravity.CENTER -> {
                // LayoutParams here is LinearLayout's type, so the gravity field exists; the cast
                // assumes the container sits in a LinearLayout.
                val params = binding.bubbleContainer.layoutParams as LayoutParams
                params.apply {
                    marginEnd = 0
                    this.gravity = Gravity.CENTER_HORIZONTAL
                }
                // Assigning the params back makes the view lay itself out again with the changed
                // values.
                binding.bubbleContainer.layoutParams = params
            }
            Gravity.END -> {
                val params = binding.bubbleContainer.layoutParams as LayoutParams
                params.apply {
                    marginEnd = context.resources.getDimension(R.dimen.dp_26).toInt()
                    this.gravity = Gravity.END
                }
                binding.bubbleContainer.layoutParams = params
            }
            else -> {}
        }
    }
}
