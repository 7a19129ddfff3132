/*
 * A radio button that repositions its left compound drawable after normal drawing. With gravity
 * exactly CENTER, it offsets the drawable so the drawable and text together sit centred across the
 * width. Otherwise the drawable goes at the left edge. In both cases it is placed at top 0.
 */
package com.zensarix.business.view.component

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRadioButton

class CustomerRadioButton : AppCompatRadioButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val drawables = compoundDrawables
        if (drawables.isNotEmpty() && drawables[0] != null) {
            val buttonDrawable = drawables[0]
            var leftOffset = 0
            // Only an exact Gravity.CENTER matches; combined values such as CENTER_HORIZONTAL or
            // TOP leave the offset at 0.
            if (gravity == Gravity.CENTER) {
                val textWidth: Float = paint.measureText(text.toString())
                // For example, a width of 300, a drawable of 40 and text of 100 give an offset of
                // 80.
                leftOffset = ((width - buttonDrawable!!.intrinsicWidth - textWidth) / 2).toInt()
            }
            val top: Int = 0
            // The bounds change after super.onDraw has drawn, so the new position shows from the
            // next draw pass.
            buttonDrawable!!.setBounds(
                leftOffset,
                top,
                leftOffset + buttonDrawable.intrinsicWidth,
                buttonDrawable.intrinsicHeight
            )
        }
    }
}
