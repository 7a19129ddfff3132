/*
 * Opens the safety center as a web page by reusing WebViewActivity. It supplies only its analytics
 * screen name and an intent carrying the URL and localized title under the "url" and "title" extra
 * keys.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import com.hhyu.neuron.R
import com.zensarix.business.util.PolicyUrls
import com.zensarix.business.util.ResourceFormatter

class SafeCenterActivity : WebViewActivity() {

    override fun getScreenName(): String = "safety_center_screen"

    companion object IntentFactory {

        /**
         * The returned intent starts SafeCenterActivity, passing the safety center URL and title as
         * extras.
         */
        fun newIntent(context: Context) = Intent(context, SafeCenterActivity::class.java).apply {
            putExtra("url", PolicyUrls.safetyCenterUrl())
            putExtra("title", ResourceFormatter.getString(R.string.label_safety_center))
        }
    }
}
