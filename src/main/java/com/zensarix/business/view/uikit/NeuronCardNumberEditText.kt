package com.zensarix.business.view.uikit

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.stripe.android.CardUtils
import com.stripe.android.model.CardBrand

/**
 * The card number field of [NeuronCardInputView]: digits grouped by four as they are typed. It
 * tells its listener when the brand the number starts with changes, when the number is complete,
 * and whether a complete number is invalid.
 */
class NeuronCardNumberEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface CardNumberInputListener {
        fun onCardBrandChanged(brand: CardBrand)

        fun onCardNumberComplete()

        fun onCardNumberErrorChanged(error: Boolean)
    }

    private var listener: CardNumberInputListener? = null

    var cardBrand: CardBrand = CardBrand.Unknown
        private set

    private var formatting = false

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (formatting || s == null) return
                val number = getCardNumber()
                val brand = CardBrand.fromCardNumber(number)
                val maxLength = brand.getMaxLengthForCardNumber(number)
                val digits = number.take(maxLength)
                val formatted = digits.chunked(4).joinToString(" ")
                if (formatted != s.toString()) {
                    formatting = true
                    s.replace(0, s.length, formatted)
                    formatting = false
                }
                if (brand != cardBrand) {
                    cardBrand = brand
                    listener?.onCardBrandChanged(brand)
                }
                val complete = digits.length == maxLength
                listener?.onCardNumberErrorChanged(complete && !isCardNumberValid())
                if (complete && isCardNumberValid()) {
                    listener?.onCardNumberComplete()
                }
            }
        })
    }

    fun setCardNumberInputListener(listener: CardNumberInputListener?) {
        this.listener = listener
    }

    /** The digits typed, without the grouping spaces. */
    fun getCardNumber(): String = text?.filter { it.isDigit() }?.toString().orEmpty()

    /** The number has its brand's length and passes the Luhn check. */
    fun isCardNumberValid(): Boolean {
        val number = getCardNumber()
        return CardBrand.fromCardNumber(number).isValidCardNumberLength(number) &&
            CardUtils.isValidLuhnNumber(number)
    }
}
