/*
 * Adapts a list of options into a workflow action for one component; the state change is done by
 * ComponentWorkHelperRunComponentWorkers22Update.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import com.jalrador.sdk2.inquiry.steps.ui.components.Option
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent

internal class ComponentWorkHelperRunComponentWorkers22(
    val renderState: UiState.Displaying,
    val component: UiComponent,
    val helper: ComponentWorkHelper
) : (List<Option>) -> WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {
  /**
   * The list is forwarded whole, even when empty; each call builds a new action around the
   * captured state, component and helper.
   */
  override fun invoke(
      it: List<Option>
  ): WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {
    return action(
        apply =
            ComponentWorkHelperRunComponentWorkers22Update(
                renderState = renderState,
                component = component,
                it = it,
                helper = helper,
            )
    )
  }
}
