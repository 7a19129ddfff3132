/*
 * Caps a RecyclerView's measured height at maxHeight, read from android:maxHeight in XML or set in
 * code. When the cap is positive, onMeasure swaps the parent's height spec for an AT_MOST spec of
 * that size.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R

class MaxHeightRecyclerView : RecyclerView {

    /**
     * Zero or below means no cap; a new value applies at the next measure pass.
     */
    var maxHeight: Int = 0

    /**
     * Built from code, no attributes are read, so maxHeight stays 0 until set.
     */
    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        // Keeps the current 0 when the attribute is missing; match_parent and wrap_content yield
        // negative values, which onMeasure treats as no cap.
        maxHeight = typedArray.getLayoutDimension(
            R.styleable.MaxHeightRecyclerView_android_maxHeight,
            maxHeight
        )
        typedArray.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        if (maxHeight > 0) {
            // The parent's height spec is dropped entirely; with maxHeight 600 the list may grow
            // up to 600 pixels, whatever the parent offered.
            super.onMeasure(
                widthSpec, View.MeasureSpec.makeMeasureSpec(
                    maxHeight,
                    View.MeasureSpec.AT_MOST
                )
            )
        } else {
            super.onMeasure(widthSpec, heightSpec)
        }
    }

}
