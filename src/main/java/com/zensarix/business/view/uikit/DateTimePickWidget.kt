/*
 * Form widget for a date-and-time field: tapping anywhere on it opens a time-enabled picker dialog
 * that starts at the current moment and cannot go below DateFormatter.minDate(). A chosen date is
 * formatted into the text view and contentChangeDelegate is told; getWidgetValue later reads that
 * same text back, so the displayed string is also the stored value.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import com.hhyu.neuron.R
import com.zensarix.business.util.DateFormatter
import databinding.WidgetDateTimePickBinding
import com.zensarix.business.view.uikit.DateTimePickerDialog
import java.util.Date
import java.util.Locale

class DateTimePickWidget: FeedbackWidget {

    private val binding: WidgetDateTimePickBinding =
        WidgetDateTimePickBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        // Registered once at construction, so every tap on the widget opens a new dialog.
        setOnClickListener { onDateTimeClicked() }
    }

    override fun getType(): String =
        "DATE_TIME"

    override fun getRequiredTitleView(): TextView =
        binding.tvRequired

    override fun renderViewByData() {
        addInputTextItem()
    }

    override fun getWidgetValue(): Any? {
        // Returns the displayed CharSequence itself; empty text, as before any pick, yields null.
        val inputTextStr = binding.dateTimeText.text ?: return null

        return if (inputTextStr.isEmpty()) null else inputTextStr
    }

    private fun addInputTextItem() {
        binding.tvTitle.text = data?.title
        binding.dateTimeText.hint = data?.placeholder
    }

    private fun formatDateStr(date: Date): String {
        val result = DateFormatter.formatDate(date, DateFormatter.pattern())
        // Text after the first '|' is replaced by an English-lowercased copy of the text before
        // it; a result without '|' comes back unchanged.
        return result.replaceAfter('|', result.substringBefore('|').lowercase(Locale.ENGLISH))
    }

    private fun onDateTimeClicked() {
        DateTimePickerDialog.Builder(context)
            .withTime()
            .setMinDate(DateFormatter.minDate())
            .setDefaultDate(Date())
            .setThemeColor(getColor(context, R.color.color_font_primary))
            .setOnDateSelectedListener {date ->
                binding.dateTimeText.text = formatDateStr(date)
                contentChangeDelegate?.invoke(this)
            }
            .show()
    }
}
