/*
 * Compound row that inflates its data-bound layout into itself and fills the title, start time and
 * end time from XML attributes. The change button's visibility starts from an attribute and can be
 * forced on in code.
 */
package com.zensarix.business.ui.pass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import com.zensarix.business.extension.setOnDebouncedClickListener
import databinding.LayoutPassTimeRangeBinding

class PassTimeRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    internal val binding: LayoutPassTimeRangeBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_pass_time_range,
        this,
        true
    )

    /**
     * attrs may be null; unset string attributes then bind as null.
     */
    init {
        // 获取自定义属性
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PassTimeRangeView)

        binding.title = attributes.getString(R.styleable.PassTimeRangeView_timeRangeTitle)
        binding.startTime = attributes.getString(R.styleable.PassTimeRangeView_startTime)
        binding.endTime = attributes.getString(R.styleable.PassTimeRangeView_endTime)

        // 设置是否展示更改按钮
        val showChangeButton = attributes.getBoolean(R.styleable.PassTimeRangeView_showChangeButton, false)
        // With no showChangeButton attribute, the button is hidden by default.
        binding.changeStart.visibility = if (showChangeButton) View.VISIBLE else View.GONE

        // The styled attributes must be recycled only after every value has been read.
        attributes.recycle()
    }

    /**
     * This makes the change button visible even when the attribute hid it. The debounced click is
     * set on titleContainer, not on the button itself.
     */
    fun setOnChangeClickListener(listener: () -> Unit) {
        binding.changeStart.visibility = View.VISIBLE
        binding.titleContainer.setOnDebouncedClickListener {
            listener()
        }
    }
}
