/*
 * Configures a StateBuilder with the supplied initial state and one reducer for each of five
 * action classes: load, select, update, error and reset.
 */
package io.primer.android.internal

internal class StateInitializerLambda(
    private val initialState: InitialState
) : StateBuilder.() -> Unit {
    override fun invoke(builder: StateBuilder) {
        builder.initialState = initialState
        // Each pairing wraps the action class in an InputValidator and binds it to the reducer
        // with the matching name.
        builder.register(
            InputValidator(LoadAction::class.java),
            LoadStateReducer
        )
        builder.register(
            InputValidator(SelectAction::class.java),
            SelectStateReducer
        )
        builder.register(
            InputValidator(UpdateAction::class.java),
            UpdateStateReducer
        )
        builder.register(
            InputValidator(ErrorAction::class.java),
            ErrorStateReducer
        )
        builder.register(
            InputValidator(ResetAction::class.java),
            ResetStateReducer
        )
    }
}
