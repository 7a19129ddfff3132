/*
 * Dialog screen that collects a promo code and hands it to a PromoCodeListener. Typed letters are
 * forced to upper case, and the redeem button is enabled only while the trimmed text is non-empty.
 * A click passes that text to the listener, and the caller reports the outcome back through
 * showError or setRedeemEnabled. Call setListener before the user can press redeem, because with a
 * null listener the click does nothing.
 */
package com.zensarix.business.view.fragment

import com.zensarix.business.view.fragment.AppDialog
import com.zensarix.business.view.fragment.PromoCodeListener
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.hhyu.neuron.R

class CouponRedeemDialog : AppDialog() {

    @BindView(R.id.et_promo_code)
    lateinit var etPromoCode: EditText

    @BindView(R.id.tx_error)
    lateinit var txError: TextView
    @BindView(R.id.btn_redeem)
    lateinit var redeemBtn: TextView

    override fun clearViewCache() {

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_redeem_coupon
    }

    private var listener: PromoCodeListener? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Replaces any filters the layout set with a single AllCaps filter, so typed letters are
        // stored in upper case.
        etPromoCode.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        etPromoCode.requestFocus()
    }

    fun setListener(listener: PromoCodeListener?) {
        this.listener = listener
    }

    /**
     * trim with it <= ' ' strips leading and trailing spaces and control characters such as
     * newlines, so "  SAVE10\n" yields "SAVE10".
     */
    private fun getPromoCode(): String {
        return etPromoCode.text.toString().trim { it <= ' ' }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Show the keyboard when the dialog window opens
        dialog?.window?.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    @OnClick(R.id.btn_redeem)
    fun onAddPromoCodeClicked() {
        // Blank input is ignored. A submit hides the previous error before the listener runs, so
        // an error the listener shows through showError stays visible.
        if (getPromoCode().isNotEmpty()) {
            txError.visibility = View.GONE
            listener?.onPromoCodeSubmitted(getPromoCode())
        }
    }

    @OnClick(R.id.iv_close_area, R.id.btn_close)
    fun onCloseBtnClicked() {
        dismiss()
    }

    @OnTextChanged(R.id.et_promo_code)
    fun onPromoCodeChanged() {
        // Runs on every text change and keeps the button disabled while the code is empty or only
        // whitespace.
        redeemBtn.isEnabled = !TextUtils.isEmpty(getPromoCode())
    }

    fun setRedeemEnabled(enable: Boolean) {
        redeemBtn.isEnabled = enable
    }
    fun showError(message: String) {
        txError.visibility = View.VISIBLE
        txError.text = message
    }

    companion object {

        fun create(): CouponRedeemDialog {
            return CouponRedeemDialog()
        }
    }

}
