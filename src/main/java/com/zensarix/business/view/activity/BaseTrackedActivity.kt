package com.zensarix.business.view.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import com.zensarix.business.extension.observe
import com.zensarix.business.viewmodels.NeuronViewModel

/**
 * A screen whose view models' loading flags drive the loading indicator, the latest emission
 * winning. [onLinkAction] is the screen's link action, for a caller that opens the screen's page.
 */
abstract class BaseTrackedActivity : BaseActivity() {

    abstract fun getViewModels(): List<NeuronViewModel>

    open fun onLinkAction() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViewModels().forEach { viewModel ->
            observe(viewModel.loading, Observer { isLoading ->
                if (isLoading) onShowLoading() else onHideLoading()
            })
        }
    }
}
