/*
 * Maps an EventBuilder and a StateEvent to a Transition whose StateSnapshot pairs the builder's
 * input with the event's value, with EmptyEffect as the side effect.
 */
package io.primer.android.internal

import kotlin.jvm.internal.Lambda

internal class StateTransitionHandler(
    val store: EventDispatcher
) : Lambda<Transition>(2), (EventBuilder, StateEvent) -> Transition {
    override fun invoke(
        state: EventBuilder,
        action: StateEvent
    ): Transition {

        return Transition(
            state = StateSnapshot(
                state.input,
                action.value
            ),
            sideEffect = EmptyEffect
        )
    }
}
