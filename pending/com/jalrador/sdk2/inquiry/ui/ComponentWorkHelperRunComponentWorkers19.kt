/*
 * Adapts a nullable string into a workflow action for one component, with the state change itself
 * done by ComponentWorkHelperRunComponentWorkers19Update.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent

internal class ComponentWorkHelperRunComponentWorkers19(
    val renderState: UiState.Displaying,
    val component: UiComponent,
    val helper: ComponentWorkHelper
) : (String?) -> WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {
  /**
   * A null argument is accepted and forwarded as is; each call yields a new action bound to the
   * captured state, component and helper.
   */
  override fun invoke(it: String?): WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {
    return action(
        apply =
            ComponentWorkHelperRunComponentWorkers19Update(
                renderState = renderState,
                component = component,
                it = it,
                helper = helper,
            )
    )
  }
}
