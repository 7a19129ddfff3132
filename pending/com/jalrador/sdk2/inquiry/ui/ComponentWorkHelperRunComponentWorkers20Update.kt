/*
 * Writes NFC scan data, possibly null, onto a GovernmentIdNfcScanComponent by replacing that
 * component in a copy of the displayed state.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.GovernmentIdNfcScanComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.utils.GovernmentIdNfcData

internal class ComponentWorkHelperRunComponentWorkers20Update(
    val renderState: UiState.Displaying,
    val component: UiComponent,
    val it: GovernmentIdNfcData?,
) : (WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) -> Unit {
  /**
   * The cast throws ClassCastException for any other component type; null is passed straight to
   * updateNfcData.
   */
  override fun invoke(action: WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) {
    // componentErrors is not named in copy, so the existing errors from renderState carry over
    // unchanged.
    action.setState(
        renderState.copy(
            components =
                updateComponent(
                    components = renderState.components,
                    old = component,
                    new = (component as GovernmentIdNfcScanComponent).updateNfcData(it)
                ),
        )
    )
  }
}
