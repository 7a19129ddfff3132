package com.zensarix.business.ui.explorecity.storedetail

import android.os.Bundle
import android.view.View
import com.zensarix.business.extension.observe
import com.zensarix.business.model.ApiError
import com.zensarix.business.view.fragment.BaseFragment
import com.zensarix.business.viewmodels.NeuronViewModel

/**
 * Base of the store detail tabs: the loading flags of the view models drive the host's loading
 * indicator once the view exists, and errors are reported the way the host reports API errors.
 */
abstract class StoreDetailBaseFragment : BaseFragment() {

    abstract fun getViewModels(): List<NeuronViewModel>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModels().forEach { viewModel ->
            observe(viewLifecycleOwner, viewModel.loading) { loading: Boolean ->
                if (loading) showLoading() else hideLoading()
            }
        }
    }

    protected fun handleError(error: ApiError) = handleApiError(error)
}
