/*
 * Draws a fixed outer ring and inner ring centred in the view, plus a progress arc that restarts
 * every 750 ms. A TimeAnimator sets progress from its total elapsed time and invalidates the view,
 * and onDraw turns progress into the arc's sweep. The animator runs only while the view is
 * attached and visible: attaching and setVisibility start it, while detaching or any non-visible
 * state cancels it. The measured size is square and does not depend on the ring radii, which are
 * fixed dimensions.
 */
package com.zensarix.business.view.uikit

import android.animation.TimeAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.hhyu.neuron.R
import kotlin.math.min

/**
 * An Object Searching Graphic displays two rings and a progress arc that sweeps around repeatedly.
 */
class ObjectSearchingGraphic @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Length of one sweep from empty to a full circle.
         */
        private const val CONFIRMATION_TIME_MILLIS = 750L
    }

    private val timeAnimator = TimeAnimator().apply {
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        // Progress comes from total elapsed time modulo the period, not from summed deltas: at
        // 1000 ms it is 250 / 750 ≈ 0.33, which gives a 120° arc.
        setTimeListener { _, totalTime, _ ->
            progress = (totalTime.rem(CONFIRMATION_TIME_MILLIS)).toFloat() / CONFIRMATION_TIME_MILLIS
            invalidate()
        }
    }

    private val outerRingStrokePaint: Paint
    private val progressRingStrokePaint: Paint
    private val innerRingPaint: Paint
    private val outerRingStrokeRadius: Float
    private val innerRingStrokeRadius: Float
    private val progressRect = RectF()

    /**
     * @param progress float between 0 and 1
     */
    private var progress: Float = 1f

    init {
        val resources = context.resources
        outerRingStrokePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimensionPixelOffset(R.dimen.dp_4).toFloat()
            strokeCap = Paint.Cap.ROUND
            color = ContextCompat.getColor(context, R.color.white)
        }

        progressRingStrokePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimensionPixelOffset(R.dimen.dp_4).toFloat()
            strokeCap = Paint.Cap.ROUND
            color = ContextCompat.getColor(context, R.color.colorPrimary)
        }

        innerRingPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimensionPixelOffset(R.dimen.dp_2).toFloat()
            strokeCap = Paint.Cap.ROUND
            color = ContextCompat.getColor(context, R.color.white)
        }

        outerRingStrokeRadius = resources.getDimensionPixelOffset(R.dimen.dp_32).toFloat()
        innerRingStrokeRadius = resources.getDimensionPixelOffset(R.dimen.dp_20).toFloat()
    }

    /**
     * Only an exact spec is used as given; AT_MOST and UNSPECIFIED both give the default size and
     * ignore the parent's limit.
     */
    private fun getSize(measureSpec: Int, defaultSize: Int): Int {
        val size = MeasureSpec.getSize(measureSpec)
        return when (MeasureSpec.getMode(measureSpec)) {
            MeasureSpec.EXACTLY -> size
            else -> defaultSize
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // setVisibility starts no run while detached; one set visible before attach starts here.
        if (!timeAnimator.isRunning) {
            timeAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops the listener from invalidating a detached view.
        timeAnimator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        val centerY = height / 2f

        // The arc bounds match the outer ring, so the progress arc traces over it.
        progressRect.set(
            centerX - outerRingStrokeRadius,
            centerY - outerRingStrokeRadius,
            centerX + outerRingStrokeRadius,
            centerY + outerRingStrokeRadius
        )

        canvas.drawCircle(centerX, centerY, outerRingStrokeRadius, outerRingStrokePaint)
        canvas.drawCircle(centerX, centerY, innerRingStrokeRadius, innerRingPaint)
        // Starting at -90° puts the beginning of the sweep at twelve o'clock, and it runs
        // clockwise for 360 times progress degrees.
        canvas.drawArc(progressRect, -90f, 360 * progress, false, progressRingStrokePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultDimension = context.resources.getDimensionPixelSize(R.dimen.dp_64)
        // Takes the smaller side and doubles it so the view is square; when neither spec is exact,
        // the size is twice dp_64.
        val minSize = min(
            getSize(widthMeasureSpec, defaultDimension), getSize(heightMeasureSpec, defaultDimension)
        ) * 2
        setMeasuredDimension(minSize, minSize)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Reads the stored visibility after super, so the check sees the applied value; INVISIBLE
        // and GONE both cancel.
        if (this.visibility == VISIBLE) {
            // The isRunning guard keeps a repeated VISIBLE call from starting the animator a
            // second time.
            if (!timeAnimator.isRunning && isAttachedToWindow) {
                timeAnimator.start()
            }
        } else {
            timeAnimator.cancel()
        }
    }
}
