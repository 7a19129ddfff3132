/*
 * Provides the shared shell for education screens: it supplies the activity_education layout,
 * binds it lazily and, in init, sets up the window and toolbar. A must-read flag from the
 * launching intent decides how the screen can be left. Subclasses call super.init() first, then
 * add their own content.
 */
package com.zensarix.business.ui.education

import androidx.activity.addCallback
import com.hhyu.neuron.R
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityEducationBinding

abstract class BaseEducationActivity : NeuronViewModelBaseActivity() {
    override fun getLayoutId() = R.layout.activity_education

    /**
     * Bound on first access, so it must not be read before the layout from getLayoutId is in
     * place; the lifecycle owner lets bound LiveData update the views.
     */
    protected val binding: ActivityEducationBinding by lazy {
        ActivityEducationBinding.bind(findViewById(R.id.root))
            .also { it.lifecycleOwner = this }
    }

    protected val isMustRead: Boolean by lazy {
        // A missing extra counts as false, so the screen opens in normal, leavable mode.
        intent.getBooleanExtra(PARAM_MUST_READ, false)
    }

    override val viewModels: List<NeuronViewModel>
        get() = emptyList()

    override fun init() {
        setupWindow()
        setSupportActionBar(binding.toolbar)

        if (isMustRead) {
            // Consume back presses so the screen cannot be skipped
            onBackPressedDispatcher.addCallback {}
            // Removing the navigation icon takes away the toolbar's exit too, matching the
            // swallowed back press.
            binding.toolbar.navigationIcon = null
            binding.toolbar.setTitleCentered(true)
        } else {
            binding.toolbar.setTitleCentered(false)
        }
    }

    companion object {
        private const val PARAM_MUST_READ = "PARAM_MUST_READ"
    }
}
