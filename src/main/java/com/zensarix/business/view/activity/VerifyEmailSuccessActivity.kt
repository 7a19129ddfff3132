/*
 * Shows the verification success screen; its go-to-profile button only finishes this activity,
 * returning to the screen below it, since VerifyEmailActivity has already finished itself.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import com.hhyu.neuron.R
import com.zensarix.business.extension.setDebounceClickListener
import databinding.ActivityVerifyEmailSuccessBinding

class VerifyEmailSuccessActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, VerifyEmailSuccessActivity::class.java)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_verify_email_success

    override fun getScreenName(): String {
        return "verify_email_success_screen"
    }

    /**
     * First access needs the root view, so it is only used from init.
     */
    private val binding by lazy { ActivityVerifyEmailSuccessBinding.bind(findViewById(R.id.root)).also { it.lifecycleOwner = this } }

    override fun init() {
        initLightStatusBar()
        setSupportActionBar(binding.toolbar)

        binding.gotoProfile.setDebounceClickListener {
            finish()
        }
    }
}
