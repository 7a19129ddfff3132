/*
 * Draws count dots of radius 4dp, 8dp apart, in one row, and fills the dot at selectedIndex with
 * the selected paint. onMeasure sizes the view to fit the dots plus padding. Changing count
 * requests a new layout as well as a redraw, while changing selectedIndex only redraws.
 */
package com.zensarix.business.view.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.hhyu.neuron.R

/**
 * A row of dots, one per page, with the current page's dot filled in the primary colour.
 */
class CircleIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val radius = 4 * resources.displayMetrics.density
    private val gap = 8 * resources.displayMetrics.density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }
    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_font_gray)
    }

    var count: Int = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var selectedIndex: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example at density 2: the radius is 8px and the gap 16px, so 3 dots need 3*16 + 2*16 =
        // 80px plus padding. With count 0 the gap term is clamped to 0, so the width is only the
        // padding.
        val width = (count * 2 * radius + (count - 1).coerceAtLeast(0) * gap).toInt() + paddingLeft + paddingRight
        val height = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + radius
        for (i in 0 until count) {
            // Each dot's centre moves right by one diameter plus one gap; a selectedIndex outside
            // 0 until count fills no dot.
            val cx = paddingLeft + radius + i * (2 * radius + gap)
            canvas.drawCircle(cx, cy, radius, if (i == selectedIndex) selectedPaint else normalPaint)
        }
    }
}
