/*
 * Executes the resume handler interactor with the session id and decision handler. Each emitted
 * event goes to a ResumeEventCollector bound to the same repository. This call suspends until the
 * flow completes.
 */
package io.primer.android.internal

import io.primer.android.completion.PrimerResumeDecisionHandler
import kotlinx.coroutines.CoroutineScope

internal class ResumeDecisionCollector(
    private val repository: PaymentVaultComponents,
    private val sessionId: String,
    private val handler: PrimerResumeDecisionHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.resumeHandlerInteractor
            .execute(ResumeHandlerParams(sessionId, handler))
            .collect(ResumeEventCollector(repository))
    }
}
