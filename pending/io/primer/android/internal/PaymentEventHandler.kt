/*
 * Acts as a (scope, payload) function whose result is the dispatcher's output for the scope, built
 * with EventFilter and EventTransformer.
 */
package io.primer.android.internal

internal class PaymentEventHandler(private val eventResolver: EventDispatcher) :
    (EventScope, EventPayload) -> EventPayload {

    override fun invoke(
        currentScope: EventScope,
        currentPayload: EventPayload
    ): EventPayload = eventResolver.dispatch(currentScope, EventFilter, EventTransformer)
}
