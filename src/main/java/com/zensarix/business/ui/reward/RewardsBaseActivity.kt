package com.zensarix.business.ui.reward

import com.zensarix.business.view.activity.NeuronViewModelBaseActivity

/**
 * Base of the rewards screen: besides the view models' loading, the event named by
 * [viewEventName] is tracked whenever the screen starts.
 */
abstract class RewardsBaseActivity : NeuronViewModelBaseActivity() {

    open val viewEventName: String? = null

    override fun getAnalyticsName(): String? = viewEventName
}
