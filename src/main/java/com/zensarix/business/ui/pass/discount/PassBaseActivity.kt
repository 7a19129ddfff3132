package com.zensarix.business.ui.pass.discount

import com.zensarix.business.view.activity.NeuronViewModelBaseActivity

/**
 * Base of the pass screens that show a learn-more link about passes.
 */
abstract class PassBaseActivity : NeuronViewModelBaseActivity() {

    /**
     * Opens the page that explains passes.
     */
    abstract fun onLearnMoreClicked()
}
