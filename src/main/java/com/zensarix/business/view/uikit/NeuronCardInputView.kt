/*
 * A vertical card-entry form. It inflates its layout, binds child views with ButterKnife, and
 * turns the holder name, card number, expiry and CVC into a Stripe CardParams. The number and
 * expiry fields report completion and errors through listeners: completion moves focus forward,
 * and the brand reported by the number field sets the brand icon and the CVC limit, hint and error
 * text. Each field shows an error by making its error text visible and giving the field a red
 * outline. getCard validates every field first and returns null unless all four pass.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged


import com.hhyu.neuron.R
import com.stripe.android.CardUtils
import com.stripe.android.model.CardParams
import com.stripe.android.model.CardBrand

import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.FontFamilyType
import com.zensarix.business.util.SessionManager

class NeuronCardInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Lets the host react when the keyboard's Done action is pressed in the CVC field; only the
     * CVC editor-action listener fires it.
     */
    interface CardInputListener {
        fun onActionDoneClicked()
    }

    @BindView(R.id.et_card_number)
    lateinit var etCardNumber: NeuronCardNumberEditText

    @BindView(R.id.et_expire_date)
    lateinit var etExpireDate: NeuronExpiryDateEditText

    @BindView(R.id.tx_card_number_error)
    lateinit var txCardNumberError: TextView

    @BindView(R.id.tx_expire_date_error)
    lateinit var txExpireDateError: TextView

    @BindView(R.id.view_cvc_input)
    lateinit var cvcInputContainer: View

    @BindView(R.id.iv_cvc_eye)
    lateinit var ivCvcEye: ImageView

    @BindView(R.id.et_cvc_number)
    lateinit var mCvcEditText: EditText

    @BindView(R.id.tx_cvc_error)
    lateinit var txCvcError: TextView

    @BindView(R.id.et_card_holder)
    lateinit var etCardHolder: EditText

    @BindView(R.id.tx_name_error)
    lateinit var txNameError: TextView

    @BindView(R.id.iv_card_brand)
    lateinit var ivCardBrand: ImageView

    /**
     * Optional; when null, Done in the CVC field gets only the default keyboard handling.
     */
    var cardInputListener: CardInputListener? = null

    /**
     * Tracks whether the CVC is masked. It starts true, is set only by updateCvcMasked, and is
     * read by the eye button's accessibility label.
     */
    private var hideCvc: Boolean = true

    /**
     * Last brand reported by the card number field. While null, isCvcLengthValid accepts only the
     * common 3-digit length.
     */
    private var mCardBrand: CardBrand? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        orientation = VERTICAL
        // Inflation must come before ButterKnife.bind so the @BindView fields and annotated
        // handlers find their views; every later step in init reads those fields.
        LayoutInflater.from(context).inflate(R.layout.view_payment_card_input, this)
        ButterKnife.bind(this)
        // Starts masked, which sets the numeric password input type and the eye button's
        // description.
        updateCvcMasked(true)

        renderSupportCardTitle()

        // Completion of the number moves focus to expiry, the same target as the keyboard Next
        // path below.
        etCardNumber.setCardNumberInputListener(object : NeuronCardNumberEditText.CardNumberInputListener {
            override fun onCardBrandChanged(brand: CardBrand) {
                updateBrand(brand)
            }

            override fun onCardNumberComplete() {
                etExpireDate.requestFocus()
            }

            override fun onCardNumberErrorChanged(error: Boolean) {
                populateCardNumberError(error)
            }
        })

        etExpireDate.setExpiryDateEditListener(object : NeuronExpiryDateEditText.ExpiryDateEditListener {
            override fun onExpiryDateComplete() {
                mCvcEditText.requestFocus()
            }

            override fun onExpireDateError(error: Boolean) {
                populateExpireDateError(error)
            }
        })

        // On Next, focus moves to the card number, then the holder error is shown if the trimmed
        // name is empty. Returning true consumes the action, so the default Next handling is
        // skipped.
        etCardHolder.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                etCardNumber.requestFocus()
                populateCardHolderError(!isCardHolderValid())
                true
            } else {
                false
            }
        }

        etCardNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                etExpireDate.requestFocus()
                populateCardNumberError(!etCardNumber.isCardNumberValid())
                true
            } else {
                false
            }
        }

        // Same pattern as the two listeners above: each field checks itself only when the user
        // leaves it with Next, so typing alone never raises these errors.
        etExpireDate.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                mCvcEditText.requestFocus()
                populateExpireDateError(!etExpireDate.isDateValid())
                true
            } else {
                false
            }
        }

        // Done notifies the listener but returns false, so the default Done handling, such as
        // hiding the keyboard, still runs.
        mCvcEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                cardInputListener?.onActionDoneClicked()
            }
            false
        }

        // Replaces the spoken text of the CVC node with a fixed label, so screen readers announce
        // that label instead of the typed digits.
        mCvcEditText.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.text = context.getString(R.string.label_security_code_talk)
            }
        }

        ivCvcEye.let {
            // The click action label is rebuilt from hideCvc each time the node is created: "show"
            // while masked, "hide" while visible.
            ViewCompat.setAccessibilityDelegate(it, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        if (hideCvc) {
                            context.getString(R.string.label_show_code_talk)
                        } else {
                            context.getString(R.string.label_hide_code_talk)
                        }
                    ))
                }
            })
        }
    }

    /**
     * A name made only of whitespace counts as empty.
     */
    private fun isCardHolderValid() = etCardHolder.text.toString().trim().isNotEmpty()

    /**
     * Amex accepts length 4, and a null or other brand accepts only 3. Example: Amex with "1234"
     * returns true at the first check; Visa with "1234" fails both checks.
     */
    private fun isCvcLengthValid(): Boolean {
        val cvcLength = mCvcEditText.text.toString().trim().length
        if (CardBrand.AmericanExpress == mCardBrand && cvcLength == CVC_LENGTH_AMERICAN_EXPRESS) {
            return true
        }
        return cvcLength == CVC_LENGTH_COMMON
    }

    /**
     * All three field error helpers use one pattern: visible text plus a red outline, or INVISIBLE
     * text, which keeps its layout space, plus the selector outline.
     */
    private fun populateCardHolderError(isVisible: Boolean) {
        if (isVisible) {
            txNameError.visibility = View.VISIBLE
            etCardHolder.background = ContextCompat.getDrawable(context, R.drawable.bg_outline_round_red)
        } else {
            txNameError.visibility = View.INVISIBLE
            etCardHolder.background = ContextCompat.getDrawable(context, R.drawable.bg_outline_round_selector)
        }
    }

    private fun populateCardNumberError(isVisible: Boolean) {
        if (isVisible) {
            txCardNumberError.visibility = View.VISIBLE
            etCardNumber.background = ContextCompat.getDrawable(context, R.drawable.bg_outline_round_red)
        } else {
            txCardNumberError.visibility = View.INVISIBLE
            etCardNumber.background = ContextCompat.getDrawable(context, R.drawable.bg_outline_round_selector)
        }
    }

    private fun populateExpireDateError(isVisible: Boolean) {
        if (isVisible) {
            txExpireDateError.visibility = View.VISIBLE
            etExpireDate.background = ContextCompat.getDrawable(context, R.drawable.bg_outline_round_red)
        } else {
            txExpireDateError.visibility = View.INVISIBLE
            etExpireDate.background = ContextCompat.getDrawable(context, R.drawable.bg_outline_round_selector)
        }
    }

    /**
     * The outline sits on the CVC container, not the field. When clearing, the outline is gray or
     * light depending on focus, matching onCVCFocusChanged.
     */
    private fun populateSecurityCodeError(isVisible: Boolean) {
        if (isVisible) {
            txCvcError.visibility = View.VISIBLE
            cvcInputContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_outline_round_red)
        } else {
            txCvcError.visibility = View.INVISIBLE
            cvcInputContainer.background = if (mCvcEditText.isFocused) {
                ContextCompat.getDrawable(context, R.drawable.bg_outline_round_gray)
            } else {
                ContextCompat.getDrawable(context, R.drawable.bg_outline_round_light)
            }
        }
    }

    /**
     * Reads the session flag once, during init; GONE removes the title from the layout entirely.
     */
    private fun renderSupportCardTitle() {
        findViewById<TextView>(R.id.txSupportCardTitle).visibility =
            if (SessionManager.getInstance().isSupportCardTitleVisible())
                View.VISIBLE
            else
                View.GONE
    }

    /**
     * The brand is stored before the CVC update so that later validation uses it. The icon is
     * looked up by the brand's display name.
     */
    private fun updateBrand(brand: CardBrand) {
        mCardBrand = brand
        updateCvc(brand)
        ivCardBrand.setImageResource(AppUtils.getCardBrandIconRes(brand.displayName))
    }

    /**
     * A new LengthFilter applies only to later edits; text already in the field is kept as it is.
     */
    private fun updateCvc(brand: CardBrand) {
        if (CardBrand.AmericanExpress == brand) {
            mCvcEditText.filters = arrayOf<InputFilter>(LengthFilter(CVC_LENGTH_AMERICAN_EXPRESS))
            mCvcEditText.hint = context.getString(R.string.label_cvv)
            txCvcError.text = context.getString(R.string.error_invalid_cvv)
        } else {
            mCvcEditText.filters = arrayOf<InputFilter>(LengthFilter(CVC_LENGTH_COMMON))
            mCvcEditText.hint = context.getString(R.string.label_cvc)
            txCvcError.text = context.getString(R.string.error_invalid_cvc)
        }
    }

    private fun updateCvcMasked(isHidden: Boolean) {
        hideCvc = isHidden

        if (hideCvc) {
            mCvcEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            ivCvcEye.contentDescription = context.getString(R.string.label_cvc_code_visibile_talk)
        } else {
            mCvcEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_NORMAL
        }

        // Changing inputType can change the typeface, so the light font is reapplied and the
        // cursor is placed after the last character.
        mCvcEditText.typeface = AppUtils.getTypeface(context, FontFamilyType.LIGHT)
        mCvcEditText.setSelection(mCvcEditText.text.length)
    }

    /**
     * All four results are computed before any error is shown, so every invalid field is flagged
     * in one pass. Valid fields also have their errors cleared here.
     */
    private fun validateAllFields(): Boolean {
        val cardHolderValid = isCardHolderValid()
        val cardNumberValid = etCardNumber.isCardNumberValid()
        // The date is invalid if its fields cannot be read or if isDateValid rejects it.
        val isDateValid = etExpireDate.getValidDateFields() != null && etExpireDate.isDateValid()
        val cvcLengthValid = isCvcLengthValid()

        populateCardHolderError(!cardHolderValid)
        populateCardNumberError(!cardNumberValid)
        populateExpireDateError(!isDateValid)
        populateSecurityCodeError(!cvcLengthValid)

        return cardNumberValid && isDateValid && cvcLengthValid && cardHolderValid
    }

    /**
     * Returns null after showing errors when any field fails. The holder name is trimmed, but the
     * CVC text is passed as typed.
     */
    fun getCard(): CardParams? {
        return if (validateAllFields()) {
            val cardNumber = etCardNumber.getCardNumber()
            // The expiry is read again here, and the elvis guard returns null if it is missing.
            val cardExpMonthAndYear = etExpireDate.getValidDateFields() ?: return null
            // The pair is used as month at index 0 and year at index 1.
            val cardExpMonth = cardExpMonthAndYear[0]
            val cardExpYear = cardExpMonthAndYear[1]
            val cvcCode = mCvcEditText.text.toString()
            val paymentCardUserName = etCardHolder.text.toString().trim()

            // Arguments are positional: number, month, year, CVC, name.
            CardParams(cardNumber, cardExpMonth, cardExpYear, cvcCode, paymentCardUserName)
        } else {
            null
        }
    }

    /**
     * Toggles masking. The accessibility label follows because it reads hideCvc the next time the
     * node is built.
     */
    @OnClick(R.id.iv_cvc_eye)
    fun onCVCClicked() {
        updateCvcMasked(!hideCvc)
    }

    /**
     * Repaints the focus outline only when no CVC error is shown, so a red error outline survives
     * focus changes.
     */
    @OnFocusChange(R.id.et_cvc_number)
    fun onCVCFocusChanged() {
        if (txCvcError.visibility == View.INVISIBLE) {
            cvcInputContainer.background = if (mCvcEditText.isFocused) {
                ContextCompat.getDrawable(context, R.drawable.bg_outline_round_gray)
            } else {
                ContextCompat.getDrawable(context, R.drawable.bg_outline_round_light)
            }
        }
    }

    /**
     * Any CVC edit clears its error at once; only validateAllFields can show it again.
     */
    @OnTextChanged(R.id.et_cvc_number)
    fun onCVCNumberChanged() {
        populateSecurityCodeError(false)
    }

    /**
     * Typing hides the name error; it returns on Next or in validateAllFields.
     */
    @OnTextChanged(R.id.et_card_holder)
    fun onCardNameChanged() {
        populateCardHolderError(false)
    }
}
