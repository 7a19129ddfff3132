/*
 * Stores a new number on a single-number component and recalculates that component's errors in the
 * same copy of the render state.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.SingleNumberValueComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent

internal class SingleNumberUpdate(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
    private val newValue: Number?,
    private val helper: ComponentWorkHelper,
) : (WorkflowAction<in UiWorkflow.Input, UiState, out UiWorkflow.Output>.Updater) -> Unit {
    override fun invoke(updater: WorkflowAction<in UiWorkflow.Input, UiState, out UiWorkflow.Output>.Updater) {
        // The cast throws unless the component is a SingleNumberValueComponent. Only null counts
        // as missing: a value of 0 makes newValue == null false, so zero is treated as entered.
        // Errors are keyed by the component name alone.
        updater.state = renderState.copy(
            components = updateComponent(
                components = renderState.components,
                component = component,
                newComponent = (component as SingleNumberValueComponent).update(newValue),
            ),
            // First argument is true when the value is missing
            componentErrors = helper.getComponentErrors(
                newValue == null,
                renderState.componentErrors,
                component.name,
            ),
        )
    }
}
