/*
 * Stores a date of birth, possibly null, on a GovernmentIdNfcScanComponent and recomputes the
 * errors for its "date_of_birth" field within a single copy of the displayed state.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.GovernmentIdNfcScanComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent

internal class ComponentWorkHelperRunComponentWorkers18Update(
    val renderState: UiState.Displaying,
    val component: UiComponent,
    val it: String?,
    val helper: ComponentWorkHelper,
) : (WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) -> Unit {
  /**
   * Null is passed to updateDateOfBirth unchanged and counts as empty through the elvis default,
   * so both null and "" give isEmpty = true, and only a non-empty string gives false.
   */
  override fun invoke(action: WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) {
    // The new state is built from the captured renderState rather than from the updater's current
    // state.
    action.setState(
        renderState.copy(
            components =
                updateComponent(
                    components = renderState.components,
                    old = component,
                    new =
                        (component as GovernmentIdNfcScanComponent).updateDateOfBirth(
                            newDate = it
                        )
                ),
            componentErrors =
                helper.getComponentErrors(
                    isEmpty = it?.isEmpty() ?: true,
                    componentErrors = renderState.componentErrors,
                    stepName = component.name,
                    componentName = "date_of_birth"
                ),
        )
    )
  }
}
