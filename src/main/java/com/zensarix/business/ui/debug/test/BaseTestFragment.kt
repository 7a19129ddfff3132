/*
 * Base for the debug UI test fragments. The subclass names a layout, which is inflated without
 * being attached. Once the view exists, each listed view model's loading flag shows or hides the
 * loading indicator of the host activity, but only when that host is a BaseActivity.
 */
package com.zensarix.business.ui.debug.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zensarix.business.extension.observe
import com.zensarix.business.view.activity.BaseActivity
import com.zensarix.business.viewmodels.NeuronViewModel

/**
 * Base of the debug UI test fragments: inflates [getLayoutResId], and while the view exists the
 * loading flags of [getViewModels] drive the host screen's loading indicator.
 */
abstract class BaseTestFragment : Fragment() {

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun getViewModels(): List<NeuronViewModel>

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModels().forEach { viewModel ->
            viewLifecycleOwner.observe(viewModel.loading, Observer { isLoading ->
                val host = activity as? BaseActivity ?: return@Observer
                // A host that is not a BaseActivity, or a missing activity, makes the return above
                // skip the flag, so nothing is shown.
                if (isLoading) host.onShowLoading() else host.onHideLoading()
            })
        }
    }
}
