/*
 * Turns the callback of showRidingWithOutstandingPaymentDialog into a suspending call that returns
 * the callback's Boolean. If the coroutine is cancelled before the callback fires, the isActive
 * check drops that later callback.
 */
package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity
import com.zensarix.business.view.component.HomeDialogManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun awaitPendingPaymentsForRiding(
    activity: HomeActivity
): Boolean = suspendCancellableCoroutine { continuation ->
    HomeDialogManager.showRidingWithOutstandingPaymentDialog(activity) { shouldReturn ->
        if (continuation.isActive) continuation.resume(shouldReturn)
    }
}
