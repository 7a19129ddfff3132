/*
 * Function object that passes each builder to the dispatcher's on call, always with the same
 * EventFilter and EventTransformer.
 */
package io.primer.android.internal

internal class EventHandlerLambda(
    private val eventDispatcher: EventDispatcher
) : (EventBuilder, TriggerEvent) -> Any {

    override fun invoke(builder: EventBuilder, data: TriggerEvent): Any =
        eventDispatcher.on(builder, filter = EventFilter, transformer = EventTransformer)
}
