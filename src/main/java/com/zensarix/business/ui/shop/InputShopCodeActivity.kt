/*
 * A screen where the user types a shop code and hands it back to the caller as an activity result.
 * The text watcher ties the submit button's enabled state to whether the field is empty. Both the
 * keyboard's done action and the submit button call submitShopCode, which tracks an event, puts
 * the trimmed code into the result Intent and finishes.
 */
package com.zensarix.business.ui.shop

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.hhyu.neuron.R
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setOnDebouncedClickListener
import com.zensarix.business.extension.setOnImeAction
import com.zensarix.business.view.activity.BaseActivity
import databinding.InputShopCodeBinding

class InputShopCodeActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, InputShopCodeActivity::class.java)
        }
    }

    private val layoutId = R.layout.activity_input_shop_qrcode
    /**
     * Looks up the view with id root on first access, so it assumes the layout from getLayoutId is
     * already inflated by then.
     */
    private val binding: InputShopCodeBinding by lazy {
        InputShopCodeBinding.bind(findViewById(R.id.root)).also { it.lifecycleOwner = this }
    }

    override fun getLayoutId() = layoutId

    override fun getScreenName() = "state_input_shop_code_screen"

    override fun init() {
        with(binding) {
            shopCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Null or empty text disables submit, and any character, even a single space,
                    // enables it.
                    submit.isEnabled = !s.isNullOrEmpty()
                }
            })
            shopCode.setOnImeAction(EditorInfo.IME_ACTION_DONE) {
                submitShopCode()
            }
            submit.setOnDebouncedClickListener {
                submitShopCode()
            }
        }
    }

    private fun submitShopCode() {
        LeanplumMgr.getLazyInstance().track("submit_shop_qrcode")
        // The trim drops leading and trailing spaces and control characters, so "  ab1 \n" becomes
        // "ab1". Null text gives a null extra.
        val shopCode = binding.shopCode.text?.toString()?.trim { it <= ' ' }
        // The caller reads the code from the "param_shop_code" extra when the result is RESULT_OK.
        setResult(RESULT_OK, Intent().apply { putExtra("param_shop_code", shopCode) })
        finish()
    }
}
