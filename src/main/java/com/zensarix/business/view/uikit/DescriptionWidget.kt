/*
 * Free-text description field of a feedback form, backed by an editable text view. initView sets
 * the hint from data's placeholder, adding a colored requiredTitle suffix when the field is
 * required. It also attaches a watcher that reports every text change through
 * contentChangeDelegate. initView runs from the initializer and again from renderViewByData.
 * getWidgetValue returns the trimmed text, or null when only whitespace was entered.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import databinding.WidgetDescriptionBinding

class DescriptionWidget: FeedbackWidget {

    private val binding: WidgetDescriptionBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_widget_description, this, true)

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        initView()
    }

    override fun getType(): String =
        "DESCRIPTION"

    /**
     * Returns null, so no separate required-marker view is used; the marker is put into the hint
     * instead.
     */
    override fun getRequiredTitleView(): TextView? =
        null

    override fun renderViewByData() {
        initView()
    }

    override fun getWidgetValue(): Any? {
        // Trimming makes whitespace-only input count as empty, so it is reported as null.
        val content = binding.feedbackContent.text.trim()
        return if (content.isEmpty()) null else content
    }

    private fun initView() {
        data?.placeholder?.let { hintText ->
            if (data?.required == true && requiredTitle != null) {
                val spannable = SpannableStringBuilder("$hintText $requiredTitle")
                // The span runs from hintText.length to the end, so it colors only the space and
                // the marker: hint "Add details" (11 chars) with marker "*" gives "Add details *",
                // colored over 11..13.
                spannable.setSpan(
                    ForegroundColorSpan(getColor(context, R.color.color_font_primary)),
                    hintText.length,
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.feedbackContent.hint = spannable
            } else {
                binding.feedbackContent.hint = hintText
            }
        }

        binding.feedbackContent.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                contentChangeDelegate?.invoke(this@DescriptionWidget)
            }

        })
    }
}
