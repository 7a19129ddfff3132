/*
 * Two-argument callback that passes a deep link and its accompanying string to the home activity's
 * handler.
 */
package com.zensarix.business.view.activity

import com.zensarix.business.util.NeuronDeepLink

class DeepLinkRedirect(private val activity: HomeActivity) : (NeuronDeepLink, String) -> Unit {
    override fun invoke(p1: NeuronDeepLink, p2: String) {
        activity.handleDeepLink(p1, p2)
    }
}
