package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.View
import com.zensarix.business.extension.observe
import com.zensarix.business.viewmodels.NeuronViewModel

/**
 * A fragment with [com.zensarix.business.viewmodels.NeuronViewModel] in it.
 */
abstract class NeuronViewModelBaseFragment : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLoading()
    }

    /**
     * Read in onViewCreated, so it must be ready by the time the view exists.
     */
    protected abstract val viewModels : List<NeuronViewModel>

    private fun observeLoading() {
        // All view models drive the same indicator. The most recent value from any of them
        // decides, so one finishing can hide loading while another still runs.
        for (viewModel in viewModels) {
            observe(this, viewModel.loading) { loading: Boolean ->
                if (loading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }
}
