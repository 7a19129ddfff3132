/*
 * Battery gauge drawn as a row of ten equal cell images over a battery background. init builds the
 * cells hidden. setBatteryPercentage turns a 0 to 1 fraction into a count of visible cells from
 * the left.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import com.hhyu.neuron.R
import com.zensarix.business.util.ViewUtils

class BatteryView : LinearLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Example: 0.43 gives round(4.3) = 4, so cells 0 to 3 show and 4 to 9 are hidden. Any value
     * above 1 rounds to more than ten and shows every cell.
     */
    fun setBatteryPercentage(percentage: Double) {
        var batteryRate = percentage

        // bug,百分比超出[0,1]范围的,先暂时全部填满
        if (batteryRate < 0) {
            batteryRate = 1.0
        }
        val batteryCount = Math.round(batteryRate * MAX_COUNT).toInt()
        for (i in 0 until MAX_COUNT) {
            // Assumes the first MAX_COUNT children are the cells added in init.
            val imageView = getChildAt(i)
            // INVISIBLE keeps each cell's slot, so visible cells keep a fixed width and position.
            imageView.visibility = if (i < batteryCount) VISIBLE else INVISIBLE
        }
    }

    private fun init(context: Context) {
        setBackgroundResource(R.mipmap.battery)
        // 右边距为其余的两倍
        val padding: Int = ViewUtils.dpToPx(12, context)
        setPadding(padding, padding, padding * 2, padding)
        setOrientation(HORIZONTAL)
        // 格
        for (i in 0 until MAX_COUNT) {
            val itemImageView: ImageView = ImageView(context)
            itemImageView.setImageResource(R.mipmap.electric_quantity)
            itemImageView.visibility = INVISIBLE
            addView(itemImageView, getItemLayout(context))
        }
    }

    private fun getItemLayout(context: Context): LayoutParams {
        // 权重1,边距2dp
        val params = LayoutParams(0, LayoutParams.MATCH_PARENT)
        params.weight = 1f
        val margin: Int = ViewUtils.dpToPx(2, context)
        params.setMargins(margin, margin, margin, margin)
        return params
    }

    companion object {
        private val MAX_COUNT = 10
    }
}
