/*
 * A pulse-dot refresh footer with a transparent background. Its wanted height is a fixed 120
 * pixels, which is the dot size times two times three. The parent's measure spec can still
 * override that height, and the width falls back to the suggested minimum.
 */
package com.zensarix.business.view.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import com.scwang.smart.refresh.footer.BallPulseFooter

class CustomBallPulseFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BallPulseFooter(context, attrs) {

    /**
     * Used only in onMeasure, where it is treated as pixels.
     */
    private val dotSize = 20f

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        // 20 × 2 × 3 = 120 pixels. resolveSize keeps 120 when the spec is UNSPECIFIED, takes the
        // smaller of 120 and the given size under AT_MOST, and takes the given size under EXACTLY.
        val heightPx = View.resolveSize((dotSize * 2 * 3).toInt(), heightMeasureSpec)
        setMeasuredDimension(width, heightPx)
    }
}
