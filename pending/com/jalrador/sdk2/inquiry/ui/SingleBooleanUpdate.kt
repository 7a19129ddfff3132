/*
 * Stores a new boolean on a single-boolean component and puts the rebuilt component into a copy of
 * the render state. Existing component errors are kept.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.SingleBooleanValueComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent

internal class SingleBooleanUpdate(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
    private val newValue: Boolean,
) : (WorkflowAction<in UiWorkflow.Input, UiState, out UiWorkflow.Output>.Updater) -> Unit {
    override fun invoke(updater: WorkflowAction<in UiWorkflow.Input, UiState, out UiWorkflow.Output>.Updater) {
        // The cast throws unless the component is a SingleBooleanValueComponent. Both true and
        // false are stored as given, with no missing-value check.
        updater.state = renderState.copy(
            components = updateComponent(
                components = renderState.components,
                component = component,
                newComponent = (component as SingleBooleanValueComponent).update(newValue),
            ),
        )
    }
}
