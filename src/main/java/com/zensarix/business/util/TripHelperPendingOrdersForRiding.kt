/*
 * Turns the callback of showRidingWithPendingOrderDialog into a suspending call that returns the
 * callback's Boolean. If the coroutine is cancelled before the callback fires, the isActive check
 * drops that later callback.
 */
package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity
import com.zensarix.business.view.component.HomeDialogManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun awaitPendingOrdersForRiding(
    activity: HomeActivity
): Boolean = suspendCancellableCoroutine { continuation ->
    HomeDialogManager.showRidingWithPendingOrderDialog(activity) { shouldReturn ->
        if (continuation.isActive) continuation.resume(shouldReturn)
    }
}
