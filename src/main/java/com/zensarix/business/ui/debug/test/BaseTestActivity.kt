package com.zensarix.business.ui.debug.test

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.lifecycle.Observer
import com.zensarix.business.extension.observe
import com.zensarix.business.view.activity.BaseActivity
import com.zensarix.business.viewmodels.NeuronViewModel

/**
 * Base of the debug UI test screen: the loading flags of [getViewModels] drive the loading
 * indicator.
 */
abstract class BaseTestActivity : BaseActivity() {

    abstract fun getViewModels(): List<NeuronViewModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViewModels().forEach { viewModel ->
            observe(viewModel.loading, Observer { isLoading ->
                if (isLoading) onShowLoading() else onHideLoading()
            })
        }
    }

    /** A status bar of [color] with light icons. */
    protected fun setStatusBarColor(@ColorRes color: Int) = initDarkStatusBar(color)
}
