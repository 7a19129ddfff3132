/*
 * Adapts a string into a workflow action for one component, leaving the state change to
 * ComponentWorkHelperRunComponentWorkers23Update.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent

internal class ComponentWorkHelperRunComponentWorkers23(
    val renderState: UiState.Displaying,
    val component: UiComponent,
    val helper: ComponentWorkHelper
) : (String) -> WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {
  /**
   * Each call yields a new action that carries the given string with the state, component and
   * helper captured at construction.
   */
  override fun invoke(it: String): WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {
    return action(
        apply =
            ComponentWorkHelperRunComponentWorkers23Update(
                renderState = renderState,
                component = component,
                it = it,
                helper = helper,
            )
    )
  }
}
