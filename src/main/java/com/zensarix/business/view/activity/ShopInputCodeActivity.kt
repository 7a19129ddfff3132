/*
 * Lets the user type a shop code by hand and hands it back to the activity that launched this
 * screen. As the field changes, the submit button is enabled only while the trimmed text is
 * non-empty. A submit puts the trimmed code into the launching intent, sets it as an OK result,
 * logs an analytics event and closes the screen. createIntent builds the launch intent.
 */
package com.zensarix.business.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.hhyu.neuron.R

import com.zensarix.business.analytics.AnalyticsTracker2

import com.zensarix.business.util.AppUtils

class ShopInputCodeActivity : BaseActivity() {
    @BindView(R.id.input_qrcode_submit_btn)
    lateinit var submitBtn: TextView

    @BindView(R.id.et_shop_code)
    lateinit var txCode: EditText

    override fun getLayoutId(): Int {
        return R.layout.activity_input_shop_qrcode
    }

    override fun getScreenName(): String {
        return "state_input_shop_code_screen"
    }

    override fun init() {
        txCode.visibility = View.VISIBLE
        submitBtn.visibility = View.VISIBLE
    }

    fun onInitViews() {

    }

    @OnTextChanged(R.id.et_shop_code)
    fun onUsernameAndPasswordChanged() {
        // A field holding only spaces, such as "   ", trims to "", so the button stays disabled.
        submitBtn.isEnabled = !TextUtils.isEmpty(getTrimmedCode())
    }

    // Strips leading and trailing control characters and spaces
    private fun getTrimmedCode() = txCode.text.toString().trim { it <= ' ' }

    @OnClick(R.id.input_qrcode_submit_btn)
    fun submit() {
        // When AppUtils.isFastClick() is true the tap is dropped, so no result is set and the
        // screen stays open.
        if (AppUtils.isFastClick()) {
            return
        }
        // The result reuses this activity's own launching intent, so any extras it arrived with go
        // back along with "param_imei_code".
        intent.putExtra("param_imei_code", getTrimmedCode())
        // The result must be set before finish() for the launcher to receive it.
        setResult(Activity.RESULT_OK, intent)
        AnalyticsTracker2.instance.trackEvent("submit_shop_qrcode")
        finish()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, ShopInputCodeActivity::class.java)
    }
}
