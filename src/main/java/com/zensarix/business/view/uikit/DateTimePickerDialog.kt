/*
 * Shows the platform date picker and, when time is requested, follows it with a 24-hour time
 * picker. Both pickers write into one Calendar that starts at the default date. The listener gets
 * that Calendar's time once the last dialog is confirmed. Cancelling either dialog delivers
 * nothing.
 */
package com.zensarix.business.view.uikit

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.Button
import androidx.annotation.ColorInt
import java.util.Calendar
import java.util.Date

/**
 * Picks a date, and with [Builder.withTime] a time of that day after it, with the platform
 * pickers. The chosen moment goes to the listener set with [Builder.setOnDateSelectedListener].
 */
class DateTimePickerDialog {

    class Builder(private val context: Context) {
        private var withTime = false
        private var minDate: Long? = null
        /**
         * This is the moment the Builder was made, unless setDefaultDate replaces it.
         */
        private var defaultDate: Date = Date()
        @ColorInt
        private var themeColor: Int? = null
        private var listener: ((Date) -> Unit)? = null

        fun withTime() = apply { withTime = true }

        fun setMinDate(millis: Long) = apply { minDate = millis }

        fun setDefaultDate(date: Date) = apply { defaultDate = date }

        fun setThemeColor(@ColorInt color: Int) = apply { themeColor = color }

        fun setOnDateSelectedListener(listener: (Date) -> Unit) = apply { this.listener = listener }

        fun show() {
            // The date step replaces only year, month and day, and the time step replaces only
            // hour and minute, so seconds and milliseconds carry over from the default date. For
            // example, a default of 1 March 10:30:15 with 5 April and 14:05 picked yields 5 April
            // 14:05:15.
            val calendar = Calendar.getInstance().apply { time = defaultDate }
            val dateDialog = DatePickerDialog(
                context,
                { _, year, month, day ->
                    calendar.set(year, month, day)
                    if (withTime) showTime(calendar) else listener?.invoke(calendar.time)
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // This stops the picker from offering days before this instant; it sets no limit on
            // the time step.
            minDate?.let { dateDialog.datePicker.minDate = it }
            dateDialog.show()
            // AlertDialog creates its buttons only when the dialog is shown, so the color has to
            // be applied after show().
            applyThemeColor(dateDialog.getButton(DialogInterface.BUTTON_POSITIVE), dateDialog.getButton(DialogInterface.BUTTON_NEGATIVE))
        }

        private fun showTime(calendar: Calendar) {
            val timeDialog = TimePickerDialog(
                context,
                { _, hour, minute ->
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minute)
                    listener?.invoke(calendar.time)
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true
            )
            timeDialog.show()
            applyThemeColor(timeDialog.getButton(DialogInterface.BUTTON_POSITIVE), timeDialog.getButton(DialogInterface.BUTTON_NEGATIVE))
        }

        private fun applyThemeColor(vararg buttons: Button?) {
            // With no theme color set, the buttons keep the platform's colors.
            val color = themeColor ?: return
            buttons.forEach { it?.setTextColor(color) }
        }
    }
}
