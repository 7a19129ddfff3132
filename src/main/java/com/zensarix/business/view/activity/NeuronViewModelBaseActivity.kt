package com.zensarix.business.view.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import com.zensarix.business.extension.observe
import com.zensarix.business.viewmodels.NeuronViewModel

/**
 * Every listed view model's loading flag drives the same indicator, so the latest emission from
 * any of them wins.
 */
abstract class NeuronViewModelBaseActivity : BaseActivity() {

    protected abstract val viewModels: List<NeuronViewModel>

    private fun observeLoadingState() {
        viewModels.forEach { viewModel ->
            observe(
                viewModel.loading,
                Observer { isLoading ->
                    if (isLoading) {
                        onShowLoading()
                    } else {
                        onHideLoading()
                    }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading is observed in onCreate, so viewModels must be usable by then.
        observeLoadingState()
    }
}
