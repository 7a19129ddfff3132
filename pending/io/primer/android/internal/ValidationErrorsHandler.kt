/*
 * Reports newly appearing validation errors as warning analytics events and keeps the previous set
 * in a shared reference.
 */
package io.primer.android.internal

import kotlin.collections.minus
import kotlin.collections.toSet
import kotlin.jvm.internal.Ref

internal class ValidationErrorsHandler(
    private val validationErrorsRef: Ref.ObjectRef<Set<ValidationError>>,
    private val reporter: ListRefresher,
) : (List<ValidationError>) -> Unit {

    override fun invoke(validationErrors: List<ValidationError>) {
        // The difference is taken before the reference is replaced: a previous set {A} and input
        // [A, B] report only B and store {A, B}.
        validationErrors.minus(validationErrorsRef.element).also {
            validationErrorsRef.element = validationErrors.toSet()
        }.forEach {
            reporter.analyticsRepository().addEvent(
                ErrorEvent(
                    EventType.VALIDATION_FAILED,
                    it.errorId,
                    Severity.WARN,
                    details = ErrorDetails(it.description, null),
                ),
            )
        }
    }
}
