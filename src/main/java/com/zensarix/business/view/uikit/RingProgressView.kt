/*
 * Draws a circular progress ring on a plain View: a full background circle, a progress arc running
 * clockwise from the top, and a text label in the center. Colors, stroke width, text size,
 * progress and text start from defaults, and XML attributes can replace them in init. They stay
 * public so callers can set them. onMeasure records the measured width, and onDraw uses that width
 * for both axes, so the ring is sized by width alone.
 */
package com.zensarix.business.view.uikit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.hhyu.neuron.R
import com.zensarix.business.util.FontFamilyType
import com.zensarix.business.util.FontManager

/**
 * 百分比圆环自定义
 */

class RingProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    private val defaultRingWidth = 6

    private val defaultTextSize = 12

    /**
     * Last measured width in pixels, which stays 0 until the first onMeasure. Inside this class it
     * shadows View's width property.
     */
    private var width = 0f

    var ringColor = ContextCompat.getColor(context, R.color.banner_reserve_gray)

    var ringProgressColor = ContextCompat.getColor(context, R.color.color_font_green)

    /**
     * Stroke width in pixels; 6 dp on a density 2.0 screen gives 12.
     */
    var ringWidth = dip2px(defaultRingWidth).toFloat()

    var textSize = dip2px(defaultTextSize)

    var textColor = ContextCompat.getColor(context, R.color.color_font_black)

    /**
     * The arc is drawn as currentProgress out of maxProgress.
     */
    var maxProgress = 100

    var ringCenterText = ""

    var currentProgress = 0

    private val mPaint = Paint()

    init {
        mPaint.isAntiAlias = true


        // 获取自定义属性
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingProgressView)

            ringColor = typedArray.getColor(R.styleable.RingProgressView_ringColor, ringColor)

            ringProgressColor =
                typedArray.getColor(R.styleable.RingProgressView_ringProgressColor, ringProgressColor)

            ringWidth =
                typedArray.getDimension(R.styleable.RingProgressView_ringWidth, ringWidth)

            textSize =
                typedArray.getDimension(R.styleable.RingProgressView_textSize, textSize.toFloat()).toInt()

            textColor =
                typedArray.getColor(R.styleable.RingProgressView_textColor, textColor)

            currentProgress = typedArray.getInt(R.styleable.RingProgressView_currentProgress, currentProgress)

            maxProgress = typedArray.getColor(R.styleable.RingProgressView_maxProgress, maxProgress)

            ringCenterText = typedArray.getString(R.styleable.RingProgressView_ringCenterText).orEmpty()

            typedArray.recycle()
        }


    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 6 dp at density
     * 2.625 is 15.75, plus 0.5 is 16.25, giving 16.
     */
    private fun dip2px(dipValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 1.绘制彩色进度条背景圆圈、
        // 大圆半径
        val radius: Float = width / 2 - ringWidth / 2
        // Half the stroke width is subtracted from the radius so the stroke's outer edge meets the
        // view edge. For example, width 100 and ringWidth 6 give a radius of 47.
        mPaint.style = Paint.Style.STROKE

        mPaint.strokeWidth = ringWidth
        mPaint.color = ringColor

        // 圆心位置
        canvas.drawCircle(
            width / 2, width / 2, radius, mPaint
        )

        // 2.绘制进度条

        val rectF = RectF(
            ringWidth / 2, ringWidth / 2, width - ringWidth / 2, width - ringWidth / 2
        )


        // The sweep is computed in integer math before conversion to float, so it truncates and
        // needs a nonzero maxProgress. For example, 33 of 100 gives 11880 / 100 = 118 degrees. The
        // start angle of -90 is twelve o'clock.
        mPaint.color = ringProgressColor
        //根据进度画圆弧
        canvas.drawArc(rectF, -90f, (currentProgress * 360 / maxProgress).toFloat(), false, mPaint)

        //3、绘制进度字体

        mPaint.reset()
        mPaint.isAntiAlias = true

        mPaint.color = textColor

        mPaint.typeface = FontManager.getTypeface(context, FontFamilyType.BOLD)

        val typeface = ResourcesCompat.getFont(context, R.font.mulish_regular)

        mPaint.textSize = textSize.toFloat()

        val rect = Rect()
        // The measured text bounds center the label: x moves left by half the text width, and the
        // baseline moves down by half the text height.
        mPaint.getTextBounds(ringCenterText, 0, ringCenterText.length, rect)

        canvas.drawText(
            ringCenterText,
            width / 2 - rect.width() / 2, width / 2 + rect.height() / 2, mPaint
        )

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Stored here for onDraw. The parent's measurement is kept unchanged.
        width = measuredWidth.toFloat()
    }


}
