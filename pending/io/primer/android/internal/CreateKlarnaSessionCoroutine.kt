/*
 * Asks the repository's API to create a Klarna session for the stored token parameter. Any failure
 * is handed to the repository's error parser as a SESSION_CREATE action.
 */
package io.primer.android.internal

import io.primer.android.components.domain.payments.paymentMethods.nativeUi.klarna.models.KlarnaCustomerTokenParam

internal class CreateKlarnaSessionCoroutine(
    private val repository: KlarnaSessionRepository,
    private val tokenParam: KlarnaCustomerTokenParam
) {
    suspend operator fun invoke() =
        repository.api.createSession(tokenParam).onFailure {
            repository.errorParser.handleError(it, PaymentActionType.SESSION_CREATE)
        }
}
