/*
 * A dialog for entering a whole-number top-up amount and passing it to a callback set through
 * setAmountListener. The window is set not to resize for the keyboard. Instead, a placeholder view
 * takes space equal to the keyboard height, which is measured once by a global layout listener and
 * stored in SharedPreferenceMgr. initView records the full visible height before registering that
 * listener, and onDestroyView unregisters it. On Next, the amount is checked so that the current
 * cash balance plus the input stays within the configured maximum.
 */
package com.zensarix.business.view.fragment

import com.zensarix.business.view.fragment.AppDialog
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.hhyu.neuron.R
import com.zensarix.business.util.AccessibilityHelper
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.KeyboardUtil
import com.zensarix.business.util.ResourceFormatter
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.SessionManager
import com.zensarix.business.extension.textString
import com.zensarix.business.util.ToastHelper

class EnterTopUpAmountDialog : AppDialog() {
    @BindView(R.id.root_view)
    lateinit var rootView: ConstraintLayout

    @BindView(R.id.et_top_up_amount)
    lateinit var etTopUpAmount: EditText

    @BindView(R.id.view_placeholder)
    lateinit var viewPlaceHolder: View

    @BindView(R.id.btn_next)
    lateinit var btnNext: TextView

    @BindView(R.id.tv_max_amount)
    lateinit var tvMaxAmount: TextView

    @BindView(R.id.tv_currency_symbol)
    lateinit var tvCurrencySymbol: TextView
    private var amountListener: ((Long) -> Unit)? = null
    /**
     * Treats a visible height below 80% of the recorded full height as the keyboard being open.
     * For example, 1700 / 2000 = 0.85 reads as hidden.
     */
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            val view: View = requireActivity().window.decorView
            val displayHeight = ResourceFormatter.getVisibleHeight(view)
            val ratio = displayHeight.toFloat() / fullWindowHeight
            if (ratio < 0.8f) {
                // Keyboard is shown
                adjustForKeyBoardShowing(displayHeight)
                updatePlaceHolderViewVisibility(true)
            } else {
                // Keyboard is hidden
                updatePlaceHolderViewVisibility(false)
            }
        }
    /**
     * Set in initView before the listener is registered. The listener reads it only when it runs,
     * so declaring it after the listener is harmless.
     */
    private var fullWindowHeight = 0

    private fun setupViews() {
        // The label falls back to 100.0 when no maximum is configured, the same fallback that
        // validateAmount uses.
        val maxAmount = SessionManager.getInstance().topUpConfig().maxAmount
        tvMaxAmount.text = getString(
            R.string.dialog_maximum_ewallet_balance,
            AppUtils.getDecimalStr(maxAmount ?: 100.0)
        )
        // The default amount is truncated to a whole number, matching the Long parsing used on
        // Next. The cursor is then moved to the end of the text.
        etTopUpAmount.setText((SessionManager.getInstance().topUpConfig().defaultTopupAmount ?: 0.0).toLong().toString())
        etTopUpAmount.setSelection(etTopUpAmount.text.length)
        tvCurrencySymbol.text = SessionManager.getInstance().getCurrencySymbol()
        // Screen readers announce the label, the currency symbol and the current amount as a
        // single text.
        etTopUpAmount.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setText(
                    requireActivity().getString(
                        R.string.dialog_enter_amount
                    ) + ". " + SessionManager.getInstance().getCurrencySymbol() + etTopUpAmount.text
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_enter_top_up_amount
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Keeps the dialog from resizing, which is why the placeholder has to stand in for the
        // keyboard's space.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Remember the full window height before the keyboard is shown
        val view: View = requireActivity().window.decorView
        fullWindowHeight = ResourceFormatter.getVisibleHeight(view)
        // A keyboard height saved by an earlier dialog is applied right away, before any layout
        // pass.
        if (getKeyBoardHeight() > 0) {
            showPlaceHolderView()
        }
        requireActivity().window.decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        setupViews()
    }

    private fun showPlaceHolderView() {
        viewPlaceHolder.visibility = View.VISIBLE
        // Changing layoutParams in place does not trigger a layout on its own, so requestLayout
        // follows.
        viewPlaceHolder.layoutParams.height = getKeyBoardHeight()
        viewPlaceHolder.requestLayout()
    }

    private fun updatePlaceHolderViewVisibility(visible: Boolean) {
        // The visibility change is posted 20 ms later, so it runs outside the layout pass that
        // triggered it.
        etTopUpAmount.postDelayed({ updateVisibilityPlaceHolderVisibility(visible) }, 20)
    }

    private fun updateVisibilityPlaceHolderVisibility(visible: Boolean) {
        viewPlaceHolder.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @OnClick(R.id.iv_close)
    fun onCloseClicked() {
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // With accessibility on, the keyboard is not opened automatically and the placeholder is
        // hidden.
        if (!AccessibilityHelper.isEnabled) {
            requestInputFocus()
        } else {
            updatePlaceHolderViewVisibility(false)
        }
    }

    private fun requestInputFocus() {
        etTopUpAmount.postDelayed({
            etTopUpAmount.requestFocus()
            KeyboardUtil.showKeyboard(etTopUpAmount)
        }, 100)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    @OnClick(R.id.btn_next)
    fun onNextClicked() {
        // Repeated fast taps are ignored, so the callback fires at most once for them.
        if (AppUtils.isFastClick()) {
            return
        }
        if (!validateAmount()) {
            return
        }
        // The callback receives the value that was validated, and the dialog closes after that.
        amountListener?.invoke(etTopUpAmount.textString().toLong())
        dismiss()
    }

    @OnTextChanged(R.id.et_top_up_amount)
    fun onInputChanged() {
        val text: String = etTopUpAmount.textString()
        // Next stays disabled for empty text or a zero value such as "0".
        btnNext.isEnabled = text.isNotEmpty() && text.toDouble() != 0.0
    }

    private fun validateAmount(): Boolean {
        val inputAmount: Long = etTopUpAmount.textString().toLong()

        val balance = SharedPreferenceMgr.getInstance().getUser()?.wallet?.cash
        val maxAmount = SessionManager.getInstance().topUpConfig().maxAmount ?: 100.0
        // For example, with balance 80, input 30 and maximum 100, 80 + 30 = 110 > 100, so a toast
        // is shown and the amount is rejected. When there is no user or wallet cash, the check is
        // skipped.
        if (balance != null && balance + inputAmount > maxAmount) {
            ToastHelper.show(
                getString(
                    R.string.dialog_top_up_limit,
                    AppUtils.getDecimalStr(maxAmount)
                )
            )
            return false
        }
        return true
    }

    private fun adjustForKeyBoardShowing(heightVisible: Int) {
        // A stored height above zero means the measurement already happened, so the placeholder
        // stays as set in initView.
        if (getKeyBoardHeight() <= 0) {
            // Measured only once, then reused from SharedPreferenceMgr: 2000 - 1400 = 600.
            val keyBoardHeight: Int = fullWindowHeight - heightVisible
            SharedPreferenceMgr.getInstance()
                .setKeyboardHeight(keyBoardHeight)
            showPlaceHolderView()
        }
    }

    private fun getKeyBoardHeight(): Int {
        return SharedPreferenceMgr.getInstance().getKeyboardHeight()
    }

    fun setAmountListener(amountListener: ((Long) -> Unit)?) {
        this.amountListener = amountListener
    }

    companion object {
        fun newInstance(): EnterTopUpAmountDialog {
            return EnterTopUpAmountDialog()
        }
    }
}
