/*
 * A row view inflated from a layout that shows a point label next to its content text, both set
 * once at construction.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView


import com.hhyu.neuron.R

/**
 * pointStr and content have no defaults, so callers must pass them by name or supply every
 * argument.
 */
class PointTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    pointStr: String,
    content: String
) : LinearLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.view_point_text, this)
        findViewById<TextView>(R.id.tvPointStr).text = pointStr
        findViewById<TextView>(R.id.tvPointContent).text = content
    }
}
