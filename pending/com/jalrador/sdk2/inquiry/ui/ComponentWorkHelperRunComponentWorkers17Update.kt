/*
 * Stores a new document number on a GovernmentIdNfcScanComponent and refreshes the errors for its
 * "document_number" field, both in one replacement of the displayed state.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.GovernmentIdNfcScanComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent

internal class ComponentWorkHelperRunComponentWorkers17Update(
    val renderState: UiState.Displaying,
    val component: UiComponent,
    val it: String,
    val helper: ComponentWorkHelper,
) : (WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) -> Unit {
  /**
   * Casts component to GovernmentIdNfcScanComponent, so any other component type throws
   * ClassCastException here; component.name is passed as the step name, and an empty string such
   * as "" gives isEmpty = true while "X123" gives false.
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
                    new = (component as GovernmentIdNfcScanComponent).updateDocumentNumber(it)
                ),
            componentErrors =
                helper.getComponentErrors(
                    isEmpty = it.isEmpty(),
                    componentErrors = renderState.componentErrors,
                    stepName = component.name,
                    componentName = "document_number"
                ),
        )
    )
  }
}
