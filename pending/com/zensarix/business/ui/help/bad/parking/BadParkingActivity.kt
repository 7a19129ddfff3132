package com.zensarix.business.ui.help.bad.parking

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.view.activity.BaseActivity
import extensions.observe
import parking.BadParkingFragment
import parking.BadParkingPermissionFragment
import parking.BadParkingViewModel

class BadParkingActivity : BaseActivity() {

    private val vm by viewModels<BadParkingViewModel>()

    override fun getLayoutId() = R.layout.activity_fragment_container

    override fun init() {
        // Runs on every permission value the view model emits: true puts BadParkingFragment in
        // R.id.container, false puts the permission fragment there.
        observe(this, vm.permissionGranted()) { granted ->
            val fragment = if (granted) BadParkingFragment.newInstance() else BadParkingPermissionFragment.newInstance()

            supportFragmentManager
                .beginTransaction()
                .t(R.id.container, fragment)
                .j()
        }
    }

    companion object {

        fun createIntent(context: Context): Intent =
            Intent(context, BadParkingActivity::class.java)
    }
}
