/*
 * Wraps a toggled boolean value in a workflow action that delegates to SingleBooleanUpdate for the
 * captured component and render state.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent

internal class SingleBooleanAction(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
) : (Boolean) -> WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {

    /**
     * No error helper is taken, since SingleBooleanUpdate leaves component errors as they are.
     */
    override fun invoke(
        value: Boolean,
    ): WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> = action {
        SingleBooleanUpdate(
            renderState = renderState,
            component = component,
            newValue = value,
        ).invoke(this)
    }
}
