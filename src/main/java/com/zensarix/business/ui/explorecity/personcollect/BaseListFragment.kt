package com.zensarix.business.ui.explorecity.personcollect

import android.os.Bundle
import android.view.View
import com.zensarix.business.extension.observe
import com.zensarix.business.view.fragment.BaseFragment
import com.zensarix.business.viewmodels.NeuronViewModel

/**
 * Base of the person's video lists: the loading flags of the view models drive the host's
 * loading indicator once the view exists.
 */
abstract class BaseListFragment : BaseFragment() {

    abstract fun getViewModels(): List<NeuronViewModel>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModels().forEach { viewModel ->
            observe(viewLifecycleOwner, viewModel.loading) { loading: Boolean ->
                if (loading) showLoading() else hideLoading()
            }
        }
    }
}
