/*
 * Lays out the group's visible children in rows. onMeasure walks them left to right and starts a
 * new row when the next child, margins included, would pass the inner width; each row adds its
 * tallest child to the height. onLayout repeats the same walk over the final width and places each
 * child from the sizes measured before. Both passes skip GONE children and must wrap by the same
 * rule, or a child lands outside the measured size.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup

/**
 * A RadioGroup that lays its buttons out left to right and wraps them into a new row when the
 * next one does not fit, keeping RadioGroup's single checked button.
 */
class FlowRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width a row may use: the spec size minus horizontal padding. When the spec size is
        // 0, every child after the first gets its own row.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var rowHeight = 0
        var height = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Wrapping only when x > 0 puts a child wider than the row on a row of its own, with
            // no empty row before it. With maxWidth 300 and children 120 wide, the third child
            // wraps because 240 + 120 > 300.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight
                x = 0
                rowHeight = 0
            }
            x += w
            // The widest row becomes the content width: 240 in the example above.
            width = maxOf(width, x)
            rowHeight = maxOf(rowHeight, h)
        }
        // The last row is never closed inside the loop, so its height is added here.
        height += rowHeight
        // resolveSize takes the exact spec size, caps the wanted size at an AT_MOST limit, or
        // keeps it when the spec is unspecified.
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Uses the bounds actually given, which can differ from the width that onMeasure resolved.
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight
                x = 0
                rowHeight = 0
            }
            // Coordinates are relative to this view, so padding and the child's own margin shift
            // its origin.
            val left = paddingLeft + x + lp.leftMargin
            val top = paddingTop + y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
    }
}
