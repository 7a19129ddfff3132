/*
 * Adapts nullable NFC data into a workflow action for one component, leaving the state change to
 * ComponentWorkHelperRunComponentWorkers20Update.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.utils.GovernmentIdNfcData

/**
 * Holds no helper; the update it creates does not recompute component errors.
 */
internal class ComponentWorkHelperRunComponentWorkers20(
    val renderState: UiState.Displaying,
    val component: UiComponent
) : (GovernmentIdNfcData?) -> WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {
  /**
   * Null data is forwarded unchanged to the update.
   */
  override fun invoke(
      it: GovernmentIdNfcData?
  ): WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {
    return action(
        apply =
            ComponentWorkHelperRunComponentWorkers20Update(
                renderState = renderState,
                component = component,
                it = it,
            )
    )
  }
}
