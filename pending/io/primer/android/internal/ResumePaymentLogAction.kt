/*
 * When invoked, writes a debug line with the resume request's id through the owning use case's
 * logger.
 */
package io.primer.android.internal

internal class ResumePaymentLogAction(
    private val owner: ResumePaymentsUseCase,
    private val resumeRequest: ResumeParams
) {
    operator fun invoke() {
        owner.logger.logDebug("Resuming payment with id: ${resumeRequest.id}")
    }
}
