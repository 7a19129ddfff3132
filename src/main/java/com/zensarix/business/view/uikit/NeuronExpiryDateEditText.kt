package com.zensarix.business.view.uikit

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.util.Calendar

/**
 * The expiry field of [NeuronCardInputView], written "MM/YY" (the slash is added as the month is
 * typed). It tells its listener when a whole date is typed: complete when the date is valid, an
 * error otherwise.
 */
class NeuronExpiryDateEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface ExpiryDateEditListener {
        fun onExpiryDateComplete()

        fun onExpireDateError(error: Boolean)
    }

    private var listener: ExpiryDateEditListener? = null

    private var formatting = false

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (formatting || s == null) return
                val digits = s.filter { it.isDigit() }.take(4).toString()
                val formatted = if (digits.length > 2) "${digits.take(2)}/${digits.drop(2)}" else digits
                if (formatted != s.toString()) {
                    formatting = true
                    s.replace(0, s.length, formatted)
                    formatting = false
                }
                if (digits.length == 4) {
                    val valid = isDateValid()
                    listener?.onExpireDateError(!valid)
                    if (valid) listener?.onExpiryDateComplete()
                } else {
                    listener?.onExpireDateError(false)
                }
            }
        })
    }

    fun setExpiryDateEditListener(listener: ExpiryDateEditListener?) {
        this.listener = listener
    }

    /**
     * The typed month (1-12) and four-digit year, e.g. "04/27" gives [4, 2027]; null until a whole
     * date with a real month is typed.
     */
    fun getValidDateFields(): IntArray? {
        val digits = text?.filter { it.isDigit() }?.toString().orEmpty()
        if (digits.length != 4) return null
        val month = digits.take(2).toInt()
        if (month !in 1..12) return null
        return intArrayOf(month, 2000 + digits.drop(2).toInt())
    }

    /** The date is whole and its month has not ended yet. */
    fun isDateValid(): Boolean {
        val fields = getValidDateFields() ?: return false
        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        val month = now.get(Calendar.MONTH) + 1
        return fields[1] > year || (fields[1] == year && fields[0] >= month)
    }
}
