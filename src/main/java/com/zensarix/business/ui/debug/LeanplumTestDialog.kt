/*
 * Debug dialog titled Leanplum Test whose single entry, Drunk Game, sends the education_drunk_game
 * event through LeanplumMgr's trackEvent when its action runs.
 */
package com.zensarix.business.ui.debug

import com.zensarix.business.analytics.LeanplumMgr

class LeanplumTestDialog: BaseDebugUIDialog() {

    override val title: String = "Leanplum Test"

    override fun buildFeatures() = mapOf<String, () -> Unit>(
            "Drunk Game" to {
                triggerEvent("education_drunk_game")
            },
        )

    private fun triggerEvent(event: String) = LeanplumMgr.getInstance().trackEvent(event)

    companion object {
        fun create(): LeanplumTestDialog {
            return LeanplumTestDialog()
        }
    }

}
