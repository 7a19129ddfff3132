/*
 * Shows a dialog for typing a top-up amount. The field is prefilled with the configured default,
 * and Next is enabled only while the amount reaches the configured minimum. Next or the keyboard's
 * Done action checks the amount against that minimum and against the maximum balance (current
 * wallet cash plus the amount), then hands it to the listener and dismisses. A placeholder view
 * reserves room under the content for the soft keyboard, sized from a keyboard height cached in
 * SharedPreferenceMgr. The layout listener that watches the keyboard is added in initView and must
 * be removed in onDestroyView.
 */
package com.zensarix.business.ui.payment.topup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.hhyu.neuron.R
import com.zensarix.business.extension.getTextString
import com.zensarix.business.extension.setSafeClickListener
import com.zensarix.business.util.AccessibilityHelper
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.KeyboardUtil
import com.zensarix.business.util.ResourceFormatter
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.view.fragment.BaseDialogFragment
import databinding.DialogEnterTopUpAmountBinding

class EnterTopUpAmountDialog : BaseDialogFragment() {

    /**
     * Visible height of the activity window, taken in initView before the keyboard opens;
     * updatePlaceholder compares later readings against it.
     */
    private var screenHeight = 0
    /**
     * Receives the parsed whole-number amount; when it is null, a valid submit still dismisses the
     * dialog.
     */
    private var onAmountSelectedListener: ((Long) -> Unit)? = null

    override fun getLayoutResId(): Int = R.layout.dialog_enter_top_up_amount

    /**
     * Binds lazily to requireView(), so the first access must come after the view exists, as in
     * initView.
     */
    private val binding: DialogEnterTopUpAmountBinding by lazy {
        DialogEnterTopUpAmountBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    companion object {
        fun newInstance(): EnterTopUpAmountDialog {
            return EnterTopUpAmountDialog()
        }
    }

    /**
     * Runs on every layout pass of the activity's decor view, not only when the keyboard appears
     * or hides.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updatePlaceholder()
    }

    private fun updatePlaceholder() {
        // compare screen height with visible display frame and show placeholder if keyboard covers it
        val decor = requireActivity().window.decorView
        val displayFrame = ResourceFormatter.getVisibleHeight(decor)
        // For example, with screenHeight 2000 and visible height 1200 the ratio is 0.6, below 0.8,
        // so the keyboard counts as open; at 1800 the ratio is 0.9, so it counts as closed.
        val heightDifference = displayFrame / screenHeight.toFloat()
        if (heightDifference < 0.8f) {
            // Stores and applies a height only the first time; later passes just toggle
            // visibility.
            adjustLayoutForKeyboard(displayFrame)
            setPlaceholderVisible(true)
        } else {
            setPlaceholderVisible(false)
        }
    }

    fun setOnAmountSelectedListener(listener: ((Long) -> Unit)?) {
        onAmountSelectedListener = listener
    }

    override fun initView(savedInstanceState: Bundle?) {

        // keep the dialog window from resizing when the keyboard opens
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val decor = requireActivity().window.decorView
        screenHeight = ResourceFormatter.getVisibleHeight(decor)

        // When a keyboard height was cached earlier, space is reserved at once so the content does
        // not shift when the keyboard opens.
        if (getSavedKeyboardHeight() > 0) {
            showPlaceholder()
        }

        requireActivity().window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    private fun setupViews() {
        val appConfig = AppSettings2.AppConfigHolder.instance


        val minimumAmount = CurrencyFormatter.formatMoney(appConfig.minAmount)
        val maximumAmount = CurrencyFormatter.formatMoney(appConfig.maxAmount)
        binding.minimumText.text = getString(R.string.dialog_minimum_topup_amount, minimumAmount)
        binding.maximumText.text = getString(R.string.dialog_maximum_ewallet_balance, maximumAmount)

        val currencySymbol = appConfig.currencySymbol

        binding.currency.text = currencySymbol
        // toLong drops any fraction, so the field starts with a whole-number string, and the
        // cursor is then placed at its end.
        val defaultAmount = appConfig.defaultAmount.toLong().toString()

        binding.amount.setText(defaultAmount)
        binding.amount.setSelection(defaultAmount.length)

        // accessibility announcement
        binding.amount.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.text =
                    requireActivity().getString(R.string.dialog_enter_amount) + ". " + currencySymbol + binding.amount.getTextString()
            }
        }

        binding.amount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val amountStr = binding.amount.getTextString()
                val amount = if (amountStr.isEmpty()) 0.0 else amountStr.toDouble()
                val config = AppSettings2.AppConfigHolder.instance
                // With a minimum of 10, an empty field or "5" keeps Next disabled and "10" enables
                // it; the maximum is checked only at submit.
                binding.next.isEnabled = amountStr.isNotEmpty() && amount >= config.minAmount
            }
        })

        binding.amount.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        binding.next.setSafeClickListener {
            submitAmount()
        }

        binding.close.setSafeClickListener {
            dismiss()
        }
    }

    private fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Returning false for other actions leaves them to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitAmount()
            return true
        }
        return false
    }

    private fun submitAmount() {
        val amountText = binding.amount.text
        // An empty field does nothing and the dialog stays open.
        if (amountText != null && amountText.isNotEmpty()) {
            val amount = amountText.toString().toLong()
            // An invalid amount also leaves the dialog open; isAmountValid shows any message
            // itself.
            if (!isAmountValid(amount)) return
            onAmountSelectedListener?.invoke(amount)
            dismiss()
        }
    }

    /**
     * Sets the placeholder's height to the cached keyboard height; the other visibility helpers
     * change only visibility, never height.
     */
    private fun showPlaceholder() {
        binding.placeholder.visibility = View.VISIBLE
        val placeholderParams = binding.placeholder.layoutParams
        placeholderParams.height = getSavedKeyboardHeight()
        binding.placeholder.requestLayout()
    }

    private fun setPlaceholderVisible(visible: Boolean) {
        // The change is posted 20 ms later on the amount view rather than applied during the
        // current layout pass.
        binding.amount.postDelayed({
            applyPlaceholderVisibility(visible)
        }, 20)
    }

    private fun applyPlaceholderVisibility(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.placeholder.visibility = visibility
    }

    override fun onResume() {
        super.onResume()
        // With accessibility on, the field is not focused automatically, the keyboard is not
        // opened, and the placeholder is hidden.
        if (!AccessibilityHelper.isAccessibilityEnabled()) {
            requestAmountFocus()
        } else {
            setPlaceholderVisible(false)
        }
    }

    private fun requestAmountFocus() {
        // Focus and keyboard are requested 100 ms later, after the dialog has resumed.
        binding.amount.postDelayed({ focusAmountAndShowKeyboard() }, 100)
    }

    private fun focusAmountAndShowKeyboard() {
        binding.amount.requestFocus()
        KeyboardUtil.showKeyboard(binding.amount)
    }

    private fun adjustLayoutForKeyboard(displayFrame: Int) {
        // store difference between screen height and displayFrame height to get keyboard height
        if (getSavedKeyboardHeight() <= 0) {
            // For example, 2000 minus 1200 stores 800 as the keyboard height.
            val heightDifference = screenHeight - displayFrame
            SharedPreferenceMgr.instance.keyboardHeight = heightDifference
            showPlaceholder()
        }
    }

    private fun isAmountValid(amount: Long): Boolean {
        val user = SharedPreferenceMgr.instance.user
        val wallet = user?.wallet
        // A missing user or wallet counts as a balance of 0.
        val currentBalance = if (user != null && wallet != null) wallet.cash else 0.0
        val config = AppSettings2.AppConfigHolder.instance
        val maximumBalance = config.maxAmount
        // For example, a balance of 900 plus an amount of 200 exceeds a maximum of 1000, so a
        // toast is shown and the amount is rejected.
        if(currentBalance + amount > maximumBalance) {
            val maxAmount = CurrencyFormatter.formatMoney(maximumBalance)
            val errorMessage = getString(R.string.dialog_top_up_limit, maxAmount)
            ToastHelper.showToast(errorMessage)
            return false
        }
        // Below-minimum amounts are rejected without a message; Next is disabled then, but the IME
        // Done action can still reach this check.
        if (amount < config.minAmount) {
            return false
        }
        return true
    }

    /**
     * A value of 0 or less is treated as not yet measured by initView and adjustLayoutForKeyboard.
     */
    private fun getSavedKeyboardHeight(): Int {
        return SharedPreferenceMgr.instance.keyboardHeight
    }
}
