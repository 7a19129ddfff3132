package com.zensarix.business.ui.redemption

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import com.zensarix.business.extension.observe
import com.zensarix.business.view.activity.BaseActivity
import com.zensarix.business.viewmodels.NeuronViewModel

/**
 * Base of the shop staff screens: the view models' loading flags drive the loading indicator,
 * and it offers the navigation bar and permission rationale helpers they call.
 */
abstract class ShopBaseActivity : BaseActivity() {

    protected abstract val neuronViewModels: List<NeuronViewModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        neuronViewModels.forEach { viewModel ->
            observe(viewModel.loading, Observer { isLoading ->
                if (isLoading) onShowLoading() else onHideLoading()
            })
        }
    }

    /** False keeps a white navigation bar; true lets the content draw behind it. */
    protected fun initNavigationBar(shouldExtend: Boolean) = setNavigationBarStyle(shouldExtend)

    /** True when the system would show the rationale for [permission] before asking again. */
    protected fun isPermissionsRationale(permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
}
