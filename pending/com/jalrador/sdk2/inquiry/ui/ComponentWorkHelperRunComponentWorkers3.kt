package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent

/**
 * Turns each emitted set of strings into a workflow action. The state change is made by
 * ComponentWorkHelperRunComponentWorkers3Update, which receives the set unchanged.
 */
internal class ComponentWorkHelperRunComponentWorkers3(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
    private val helper: ComponentWorkHelper,
) : (Set<String>) -> WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {
    override fun invoke(stringSet: Set<String>): WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {
        return action(apply = ComponentWorkHelperRunComponentWorkers3Update(renderState, component, stringSet, helper))
    }
}
