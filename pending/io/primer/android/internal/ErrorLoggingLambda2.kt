/*
 * Forwards each throwable it receives to the parent's error reporter, tagged
 * PaymentActionType.HUC.
 */
package io.primer.android.internal

internal class ErrorLoggingLambda2(
    private val parent: ErrorReporterHolder,
) : Function1<Throwable, Unit> {
    override fun invoke(err: Throwable) {
        parent.errorReporter.report(err, PaymentActionType.HUC)
    }
}
