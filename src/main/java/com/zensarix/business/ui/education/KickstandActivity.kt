/*
 * Shows a one-time kickstand notice. init sets up the window, wires the let-us-ride button to
 * close the screen and stores in shared preferences that the notice was seen.
 */
package com.zensarix.business.ui.education

import android.content.Context
import android.content.Intent
import com.hhyu.neuron.R
import com.zensarix.business.extension.setSafeClickListener
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.BaseActivity
import databinding.ActivityKickstandBinding

class KickstandActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_kickstand

    private val binding: ActivityKickstandBinding by lazy {
        ActivityKickstandBinding.bind(findViewById(R.id.root))
            .also { it.lifecycleOwner = this }
    }

    override fun init() {
        setupWindow()

        binding.letUsRide.setSafeClickListener {
            finish()
        }

        // The flag is stored as soon as init runs, so the notice counts as seen whether or not the
        // button is tapped.
        SharedPreferenceMgr.getInstance().markN4Kickstand()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, KickstandActivity::class.java)
        }
    }
}
