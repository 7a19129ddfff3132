/*
 * Shows an entry screen where the user types an 8-character code and returns it to the calling
 * screen. A text watcher on the field enables the submit button only at exactly 8 characters.
 * Tapping submit, or the Done key while submit is enabled, runs returnQrCode, which tracks an
 * event, hides the keyboard, returns the text and finishes. init wires these listeners first and
 * then focuses the field and opens the keyboard after a short delay.
 */
package com.zensarix.business.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.hhyu.neuron.R
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.onClick
import com.zensarix.business.extension.onImeAction
import com.zensarix.business.extension.textString
import com.zensarix.business.util.KeyboardUtil
import databinding.ActivityInputQrcodeBinding

class InputQRCodeActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, InputQRCodeActivity::class.java)
    }

    override fun getLayoutId() = R.layout.activity_input_qrcode
    override fun getScreenName(): String = "input_qrcode_screen"
    override fun getAnalyticsName(): String = "Trip InputQR Viewed"

    /**
     * Bound lazily from the root view, so the first access must come after the layout holding
     * R.id.root is in place.
     */
    private val binding: ActivityInputQrcodeBinding by lazy {
        ActivityInputQrcodeBinding.bind(findViewById(R.id.root)).also { it.lifecycleOwner = this }
    }

    private fun getImei(): String {
        return binding.etImei.textString()
    }

    private fun hideKeyboard() {
        // When no view has focus, this returns without hiding anything.
        KeyboardUtil.hideKeyboard(this.currentFocus ?: return)
    }

    private fun initListeners() {
        binding.etImei.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Runs after every edit, so the button tracks the current length: "1234567" leaves
                // it disabled, "12345678" enables it, and a ninth character disables it again.
                binding.submit.isEnabled = getImei().isNotEmpty() && getImei().length == 8
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        binding.submit.onClick {
            returnQrCode()
        }
    }

    private fun returnQrCode() {
        LeanplumMgr.getInstance().track("trip_qrcode")
        hideKeyboard()
        val data = Intent()
        // The calling screen reads the typed code from the "param_qr_code" extra of this RESULT_OK
        // intent.
        data.putExtra("param_qr_code", getImei())
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun init() {
        initListeners()
        // Posting on the field defers focus and the keyboard by 100 ms, so both are applied after
        // the field is set up.
        binding.etImei.postDelayed({
            binding.etImei.requestFocus()
            KeyboardUtil.showKeyboard(binding.etImei)
        }, 100L)
        // The Done key calls returnQrCode only when the 8-character check has enabled the submit
        // button.
        binding.etImei.onImeAction(EditorInfo.IME_ACTION_DONE) { if (binding.submit.isEnabled) returnQrCode() }
    }
}
