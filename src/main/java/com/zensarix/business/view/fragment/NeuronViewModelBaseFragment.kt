package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.View
import com.zensarix.business.extension.observeAnyLoading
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
        observeAnyLoading(viewModels) { anyLoading ->
            if (anyLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }
}
