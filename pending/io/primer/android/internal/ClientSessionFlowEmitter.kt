/*
 * Each invoke call emits one ClientSessionResult to the wrapped collector and suspends until the
 * collector returns.
 */
package io.primer.android.internal

import io.primer.android.domain.action.models.PrimerClientSession
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a result holding an empty [PrimerClientSession].
 */
internal class ClientSessionFlowEmitter(
    private val fl: FlowCollector<ClientSessionResult>,
) {
    suspend fun invoke() {
        // All nine constructor arguments are null, so each call builds a new session object that
        // carries no data.
        val result =
            ClientSessionResult(
                PrimerClientSession(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                ),
            )
        fl.emit(result)
    }
}
