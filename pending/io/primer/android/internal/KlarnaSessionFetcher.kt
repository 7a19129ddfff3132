/*
 * Fetches a Klarna session by copying every session parameter into a request for the repository,
 * on the injected dispatcher, which defaults to IO. performAction is the generic use-case entry
 * point and forwards to fetchSession. fetchSession switches to the dispatcher itself, so direct
 * callers also leave the calling thread, and it returns whatever runSuspendCatching produces
 * around the repository call.
 */
package io.primer.android.internal

import io.primer.android.components.domain.payments.paymentMethods.nativeUi.klarna.models.KlarnaSessionParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class KlarnaSessionFetcher(
    private val klarnaSessionRepository: KlarnaSessionRepository,
    private val baseErrorEventResolver: BaseErrorEventResolver,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineUseCase() {

    override fun getDispatcher(): CoroutineDispatcher = dispatcher

    /**
     * Params that are not KlarnaSessionParams make this cast throw a ClassCastException before any
     * fetching starts, outside the catching block.
     */
    override suspend fun performAction(params: UseCaseParams) =
        fetchSession(params as KlarnaSessionParams)

    suspend fun fetchSession(
        params: KlarnaSessionParams
    ) = withContext(dispatcher) {
        // The repository call runs inside runSuspendCatching, and that block's value is what
        // fetchSession returns.
        runSuspendCatching {
            klarnaSessionRepository.fetchKlarnaSession(
                KlarnaSessionRequest(
                    paymentMethodIntent = params.paymentMethodIntent,
                    paymentMethodConfigId = params.paymentMethodConfigId,
                    merchantAccountId = params.merchantAccountId,
                    sessionId = params.sessionId,
                    clientToken = params.clientToken,
                    networkDetectionEndpoint = params.networkDetectionEndpoint,
                    metaData = params.metaData
                )
            )
        }
    }
}
