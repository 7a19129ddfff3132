package com.zensarix.business.ui.debug

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.zensarix.business.extension.observe
import com.zensarix.business.view.fragment.BaseFragment
import com.zensarix.business.viewmodels.NeuronViewModel

/**
 * Base of the debug menu's fragments: while the view exists, the loading flags of [viewModels]
 * drive the host screen's loading indicator.
 */
abstract class BaseDebugFragment : BaseFragment() {

    protected open val viewModels: List<NeuronViewModel>
        get() = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModels.forEach { viewModel ->
            viewLifecycleOwner.observe(viewModel.loading, Observer { isLoading ->
                if (isLoading) showLoading() else hideLoading()
            })
        }
    }
}
