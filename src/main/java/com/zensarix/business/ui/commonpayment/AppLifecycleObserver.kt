package com.zensarix.business.ui.commonpayment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches the whole app's lifecycle (added to ProcessLifecycleOwner): [onAppBackgrounded] runs when
 * no activity of the app is started any more, [onAppForegrounded] when one starts again.
 */
class AppLifecycleObserver(
    private val onAppBackgrounded: () -> Unit,
    private val onAppForegrounded: () -> Unit,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        onAppForegrounded()
    }

    override fun onStop(owner: LifecycleOwner) {
        onAppBackgrounded()
    }
}
