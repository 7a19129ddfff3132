/*
 * Shows the bad-parking screen behind a camera permission check. It observes the permission state
 * from CameraPermissionViewModel and puts either BadParkingFragment or a permission prompt for
 * parking into the single container.
 */
package com.zensarix.business.ui.help.bad.parking

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.extension.observe
import com.zensarix.business.ui.camera.CameraPermissionFragment
import com.zensarix.business.ui.camera.CameraPermissionViewModel
import com.zensarix.business.view.activity.BaseActivity

class BadParkingActivity : BaseActivity() {

    private val vm by viewModels<CameraPermissionViewModel>()

    override fun getLayoutId() = R.layout.activity_fragment_container

    override fun init() {
        observe(vm.getPermissionState()) { granted ->
            val fragment = if (granted) BadParkingFragment.newInstance() else CameraPermissionFragment.newInstance(R.string.camera_access_for_parking)

            // This runs each time the observed state is delivered, so a later grant can swap the
            // prompt for BadParkingFragment. Using replace keeps only one fragment in the
            // container.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }
    }

    companion object {

        fun createIntent(context: Context): Intent =
            Intent(context, BadParkingActivity::class.java)
    }
}
