/*
 * Frame layout that measures itself and its children as a square whose side equals the given
 * width; the height spec is ignored.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // With an AT_MOST or EXACTLY spec, getDefaultSize returns the spec size. That width is
        // then passed as both dimensions, so width 300 with wrap_content height gives 300 by 300.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
           getDefaultSize(0, heightMeasureSpec))

        val childWidthSize = measuredWidth

        super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize,
            MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY))

    }
}
