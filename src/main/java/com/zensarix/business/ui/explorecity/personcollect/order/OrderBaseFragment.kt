package com.zensarix.business.ui.explorecity.personcollect.order

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.zensarix.business.extension.observe
import com.zensarix.business.model.ApiError
import com.zensarix.business.view.fragment.BaseFragment
import com.zensarix.business.viewmodels.NeuronViewModel

/**
 * Base of the order lists: the loading flags of those view models that have one drive the host's
 * loading indicator once the view exists, and errors are reported the way the host reports API
 * errors.
 */
abstract class OrderBaseFragment : BaseFragment() {

    protected abstract val viewModels: List<ViewModel>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModels.filterIsInstance<NeuronViewModel>().forEach { viewModel ->
            observe(viewLifecycleOwner, viewModel.loading) { loading: Boolean ->
                if (loading) showLoading() else hideLoading()
            }
        }
    }

    protected fun showApiError(error: ApiError) = handleApiError(error)
}
