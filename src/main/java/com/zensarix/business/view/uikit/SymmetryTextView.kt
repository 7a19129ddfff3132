/*
 * Two-text FrameLayout that inflates layout_symmetry_text and mirrors leftText and rightText into
 * its left and right TextViews, taking their first values from the SymmetryTextView XML
 * attributes.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.hhyu.neuron.R

/**
 * 居中对称文本，左右两边外间距会保持一样
 */
class SymmetryTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block because Kotlin runs initializers in textual order; placed
     * after init, they would reset the views found there to null.
     */
    private var tvLeftTextView: TextView? = null
    private var tvRightTextView: TextView? = null

    var leftText = ""
        set(value) {
            field = value
            tvLeftTextView?.text = value
        }

    var rightText = ""
        set(value) {
            field = value
            tvRightTextView?.text = value
        }

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0){
        val view = LayoutInflater.from(context).inflate(R.layout.layout_symmetry_text, this, true)
        // The views are looked up before the attributes are read so that the leftText and
        // rightText setters below reach them; a missing attribute gives an empty string.
        tvLeftTextView = view.findViewById(R.id.tvLeftText)
        tvRightTextView = view.findViewById(R.id.tvRightText)
        context.obtainStyledAttributes(attrs, R.styleable.SymmetryTextView, defStyleAttr, 0).apply {
            try {
                leftText = getString(0) ?: ""
                rightText = getString(1) ?: ""
            }finally {
                recycle()
            }
        }
    }

}
