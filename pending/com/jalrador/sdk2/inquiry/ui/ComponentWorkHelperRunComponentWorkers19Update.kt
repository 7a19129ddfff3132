/*
 * Stores an expiration date, possibly null, on a GovernmentIdNfcScanComponent and recomputes the
 * errors for its "expiration_date" field inside one copy of the displayed state.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.GovernmentIdNfcScanComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent

internal class ComponentWorkHelperRunComponentWorkers19Update(
    val renderState: UiState.Displaying,
    val component: UiComponent,
    val it: String?,
    val helper: ComponentWorkHelper,
) : (WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) -> Unit {
  /**
   * The cast fails with ClassCastException for any other component type; a null or "" date gives
   * isEmpty = true through the elvis default, and a non-empty string gives false.
   */
  override fun invoke(action: WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) {
    // Only components and componentErrors change; copy keeps every other field of the captured
    // renderState.
    action.setState(
        renderState.copy(
            components =
                updateComponent(
                    components = renderState.components,
                    old = component,
                    new =
                        (component as GovernmentIdNfcScanComponent).updateExpirationDate(
                            newDate = it
                        )
                ),
            componentErrors =
                helper.getComponentErrors(
                    isEmpty = it?.isEmpty() ?: true,
                    componentErrors = renderState.componentErrors,
                    stepName = component.name,
                    componentName = "expiration_date"
                ),
        )
    )
  }
}
