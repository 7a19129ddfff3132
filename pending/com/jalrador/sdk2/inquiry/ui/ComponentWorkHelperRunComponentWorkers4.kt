/*
 * Turns each emitted Boolean into a workflow action whose apply step is
 * ComponentWorkHelperRunComponentWorkers4Updater, which receives the captured render state, the
 * component and the Boolean unchanged as the new collapsed value.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent

internal class ComponentWorkHelperRunComponentWorkers4(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
) : (Boolean) -> WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {
    override fun invoke(newState: Boolean): WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {
        return action(apply = ComponentWorkHelperRunComponentWorkers4Updater(renderState, component, newState))
    }
}
