/*
 * Builds a row of six single-digit numeric EditText cells and steers focus as the user types or
 * deletes. The view itself is the text, key and focus listener for every cell. A typed digit moves
 * focus to the first empty cell, a delete press clears the last filled cell, and any cell that
 * gains focus is redirected to the first empty one. Whenever the last cell has text, the joined
 * code goes to listener. Cell margins are recomputed on each measure pass from the measured width.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.hhyu.neuron.R

/**
 * A view to let user input a 6-digit verification code.
 * Use autoFill to fill in the code.
 * Use listener to be notified when the last cell has been filled.
 */
class VerificationCodeView : LinearLayout, View.OnKeyListener, TextWatcher,
    View.OnFocusChangeListener {
    /**
     * These sizes are read from resources in init before any cell is created, since newEditText
     * uses them.
     */
    private var mCellHeight = 0
    private var mCellWidth = 0
    private var mCursorDrawable: Int? = null
    private var mCellTextSize = 0f
    var listener: VerficationCodeListener? = null

    companion object {
        /**
         * This is both the number of cells and the only code length autoFill accepts.
         */
        private const val OTP_ET_NUMBER = 6
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        mCellHeight = context.resources.getDimensionPixelSize(R.dimen.otp_et_height)
        mCellWidth = context.resources.getDimensionPixelSize(R.dimen.otp_et_width)
        mCursorDrawable = R.drawable.et_cursor
        mCellTextSize = context.resources.getDimension(R.dimen.font_size_12sp)
        for (i in 0 until OTP_ET_NUMBER) {
            // setup the edit text with focus change listener
            val editText = newEditText(context, i)
            addView(editText, i)
            if (i == 0) {
                editText.requestFocus()
            }
        }
    }

    private fun getCellLayoutParams(index: Int): LayoutParams {
        val params = LayoutParams(mCellWidth, mCellHeight)

        // The free width is split into equal gaps between the cells; half of
        // each gap goes on either side of the neighbouring cells.
        val spaces = (measuredWidth - mCellWidth * OTP_ET_NUMBER) / (OTP_ET_NUMBER - 1)
        // Example: measuredWidth 600 with 80-pixel cells gives (600-480)/5 = 24, so each inner
        // edge gets 12 and neighbouring cells sit 24 apart. Before the first measure,
        // measuredWidth is 0, and the margins come out negative until onMeasure replaces them.
        val leftMargin = spaces / 2
        if (index == 0) {
            params.leftMargin = 0
            params.rightMargin = leftMargin
        } else if (index == OTP_ET_NUMBER - 1) {
            params.leftMargin = leftMargin
            params.rightMargin = 0
        } else {
            params.leftMargin = leftMargin
            params.rightMargin = leftMargin
        }
        params.gravity = Gravity.CENTER
        return params
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The margins depend on measuredWidth, so they are reassigned only after super.onMeasure
        // has set it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        for (i in 0 until childCount) {
            val params = getCellLayoutParams(i)
            getChildAt(i).layoutParams = params
        }
    }

    private fun newEditText(context: Context, index: Int): EditText {
        val et = EditText(context)
        et.layoutParams = getCellLayoutParams(index)
        et.textAlignment = TEXT_ALIGNMENT_CENTER
        et.gravity = Gravity.CENTER
        et.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCellTextSize)
        et.isCursorVisible = false
        et.maxEms = 1
        // The length filter holds each cell to one character, and it applies to setText as well as
        // typing.
        et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
        et.inputType = InputType.TYPE_CLASS_NUMBER
        et.setBackgroundResource(R.drawable.bg_et_otp)
        et.setPadding(0, 0, 0, 0)
        // Every cell shares the same three listeners. The callbacks cannot tell which cell fired,
        // so they rescan all six cells.
        et.setOnKeyListener(this)
        et.addTextChangedListener(this)
        et.onFocusChangeListener = this
        et.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        return et
    }

    private fun nextFocus() {
        // Example: cells "1", "2", "" focus the third cell. When all six are filled, the loop ends
        // by focusing the last cell.
        for (i in 0 until OTP_ET_NUMBER) {
            val et = getChildAt(i) as EditText
            if (et.text.length == 0) {
                et.requestFocus()
                return
            } else if (i == OTP_ET_NUMBER - 1) {
                et.requestFocus()
            }
        }
    }

    private fun backFocus() {
        // The last filled cell is cleared whichever cell has focus: with "1", "2", "3" filled, the
        // third empties. If every cell is empty, nothing happens.
        for (i in OTP_ET_NUMBER - 1 downTo 0) {
            val et = getChildAt(i) as EditText
            if (et.text.length > 0) {
                et.setText("")
                et.requestFocus()
                return
            }
        }
    }

    private val result: String
        private get() {
            // Empty cells add nothing, so the result is shorter than six only if an earlier cell
            // is blank.
            val result = StringBuffer()
            for (i in 0 until OTP_ET_NUMBER) {
                val editText = getChildAt(i) as EditText
                val c = editText.text
                result.append(c)
            }
            return result.toString()
        }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (null != editable && editable.length > 0) {
            // An empty edit, such as a clear from backFocus, leaves focus where it is.
            nextFocus()
        }
        val editText = getChildAt(OTP_ET_NUMBER - 1) as EditText
        // The check runs after every edit in any cell, so the listener fires again each time the
        // last cell is rewritten while it is full.
        if (editText.text.length > 0) {
            listener?.onOTPCodeComplete(result)
        }
    }

    override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Reacting only to ACTION_DOWN clears one cell per press rather than two.
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent?.action == KeyEvent.ACTION_DOWN) {
            backFocus()
        }
        // Returning false lets the EditText still handle the key itself.
        return false
    }

    fun autoFill(otpCode: String) {
        if (otpCode.length != OTP_ET_NUMBER) {
            return
        }
        val otpCodes = otpCode.toCharArray()
        for (i in 0 until OTP_ET_NUMBER) {
            val et = getChildAt(i) as EditText
            // Each setText triggers afterTextChanged. The sixth call fills the last cell, so the
            // listener receives the full code exactly once.
            et.setText(otpCodes[i].toString())
            et.requestFocus()
        }
    }

    fun clear() {
        // Clearing from the last cell down empties that cell first, so the afterTextChanged checks
        // in this loop never report a partial code.
        for (i in OTP_ET_NUMBER - 1 downTo 0) {
            val editText = getChildAt(i) as EditText
            editText.setText("")
            if (i == 0) {
                editText.requestFocus()
            }
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // A tap on any cell therefore lands on the first empty one, which keeps the digits in
            // order.
            nextFocus()
        }
    }
}
