package com.zensarix.business.view.activity

import android.os.Bundle
import com.zensarix.business.extension.observeAnyLoading
import com.zensarix.business.viewmodels.NeuronViewModel

/**
 * Every listed view model's loading flag drives the same indicator, which stays visible while any
 * of them is still loading.
 */
abstract class NeuronViewModelBaseActivity : BaseActivity() {

    protected abstract val viewModels: List<NeuronViewModel>

    private fun observeLoadingState() {
        observeAnyLoading(viewModels) { anyLoading ->
            if (anyLoading) {
                onShowLoading()
            } else {
                onHideLoading()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading is observed in onCreate, so viewModels must be usable by then.
        observeLoadingState()
    }
}
