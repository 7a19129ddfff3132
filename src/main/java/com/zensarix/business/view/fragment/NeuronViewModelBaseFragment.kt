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
        // All view models drive the same indicator. It stays visible while any of them
        // is still loading.
        val loadingViewModels = mutableSetOf<NeuronViewModel>()
        for (viewModel in viewModels) {
            observe(this, viewModel.loading) { loading: Boolean ->
                if (loading) {
                    loadingViewModels.add(viewModel)
                } else {
                    loadingViewModels.remove(viewModel)
                }
                if (loadingViewModels.isNotEmpty()) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }
}
