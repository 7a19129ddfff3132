/*
 * Writes a new collapsed state into one address component and puts the result into the displayed
 * state's component list, while componentErrors and every other field stay as renderState holds
 * them.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.AddressValueComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent

internal class ComponentWorkHelperRunComponentWorkers4Updater(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
    private val newState: Boolean,
) : (WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) -> Unit {
    /**
     * component must be an AddressValueComponent, or the cast throws ClassCastException before any
     * state is written.
     */
    override fun invoke(updater: WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) {
        // Replace the address component with a copy carrying the new collapsed state.
        val updatedComponent = (component as AddressValueComponent).updateCollapsedState(newState)
        updater.state = renderState.copy(
            components = updateComponent(
                renderState.components,
                component,
                updatedComponent,
            ),
        )
    }
}
