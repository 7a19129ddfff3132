/*
 * Draws caller-supplied graphics over the view's own content and scales source-image rectangles
 * into view pixels. One lock guards the graphics list between add, clear and draw, and
 * setImageSourceSize sets the scale that translateRect later applies.
 */
package com.zensarix.business.mlkit.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.View
import kotlin.math.max

class GraphicOverlay(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    View(context, attributeSet, defStyleAttr) {

    private val lock = Any()
    private val graphics = ArrayList<Graphic>()
    private var scaleFactor = 1.0f

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context) : this(context, null)

    fun addGraphic(graphic: Graphic) {
        synchronized(lock) {
            graphics.add(graphic)
        }
    }

    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    /**
     * Each edge is multiplied by the same factor with no offset: at 3.0, the rect 10,20,30,40
     * becomes 30,60,90,120.
     */
    fun translateRect(roi: Rect): RectF {
        return RectF(
            roi.left * scaleFactor, roi.top * scaleFactor,
            roi.right * scaleFactor, roi.bottom * scaleFactor
        )
    }

    fun setImageSourceSize(size: Size) {
        // The larger ratio makes the image cover the view: a 1080x1920 view over a 480x640 image
        // gives max(2.25, 3.0) = 3.0. Before layout, width and height are 0, so the factor is 0.
        scaleFactor = max(width * 1.0f / size.width, height * 1.0f / size.height)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        synchronized(lock) {
            graphics.forEach { graphics ->
                graphics.draw(canvas)
            }
        }
    }

    abstract class Graphic protected constructor(protected val overlay: GraphicOverlay) {

        protected val context: Context = overlay.context

        abstract fun draw(canvas: Canvas)
    }
}
