package com.zensarix.business.ui.videoplayer

import android.os.Bundle
import android.view.View
import com.zensarix.business.extension.observe
import com.zensarix.business.view.fragment.BaseFragment
import com.zensarix.business.viewmodels.NeuronViewModel

/**
 * Base of the video player fragment: the loading flags of [viewModelList] drive the host's
 * loading indicator once the view exists.
 */
abstract class VideoBaseFragment : BaseFragment() {

    protected abstract val viewModelList: List<NeuronViewModel>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModelList.forEach { viewModel ->
            observe(viewLifecycleOwner, viewModel.loading) { loading: Boolean ->
                if (loading) showLoading() else hideLoading()
            }
        }
    }
}
