/*
 * Turns each emitted postal code string into a workflow action whose apply step is
 * ComponentWorkHelperRunComponentWorkers9Updater, which receives the captured render state, the
 * component, the helper and the unchanged text.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent

internal class ComponentWorkHelperRunComponentWorkers9(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
    private val helper: ComponentWorkHelper,
) : (String) -> WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {
    override fun invoke(newText: String): WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {
        return action(apply = ComponentWorkHelperRunComponentWorkers9Updater(renderState, component, newText, helper))
    }
}
