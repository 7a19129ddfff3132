package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import com.hhyu.neuron.R
import xe.PolicyUrls
import xe.ScanBoxDimens

class SafeCenterActivity : WebViewActivity() {

    override fun screenName(): String = "safety_center_screen"

    companion object IntentFactory {

        /**
         * The returned intent starts FAQWebActivity, passing the safety center URL and title as
         * extras.
         */
        fun newIntent(context: Context) = Intent(context, FAQWebActivity::class.java).apply {
            putExtra("url", PolicyUrls.safetyCenterUrl())
            putExtra("title", ScanBoxDimens.getString(R.string.label_safety_center))
        }
    }
}
