/*
 * Adapts an EventDispatcher into a reducer-scope handler that returns whatever transitionTo yields
 * for ActionFactory and ActionReducer.
 */
package io.primer.android.internal

internal class OnActionHandlerLambda(
    private val reducer: EventDispatcher
) : ReducerScope.(ActionEvent) -> Any? {
    override fun invoke(scope: ReducerScope, event: ActionEvent): Any? {
        return reducer.transitionTo(
            scope,
            ActionFactory,
            ActionReducer
        )
    }
}
