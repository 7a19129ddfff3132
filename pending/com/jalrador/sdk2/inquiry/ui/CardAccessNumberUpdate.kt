/*
 * Records a typed card access number on an NFC government ID scan component. In the same state
 * copy it recalculates that component's errors, keyed by the component name and the
 * card_access_number field.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.GovernmentIdNfcScanComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent

internal class CardAccessNumberUpdate(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
    private val newValue: String,
    private val helper: ComponentWorkHelper,
) : (WorkflowAction<in UiWorkflow.Input, UiState, out UiWorkflow.Output>.Updater) -> Unit {
    override fun invoke(updater: WorkflowAction<in UiWorkflow.Input, UiState, out UiWorkflow.Output>.Updater) {
        // The component and its error entry are replaced in one copy, so a single state write
        // carries both. The cast throws unless the component is a GovernmentIdNfcScanComponent,
        // and an empty string is still stored on the component.
        val updated = renderState.copy(
            components = updateComponent(
                components = renderState.components,
                component = component,
                newComponent = (component as GovernmentIdNfcScanComponent)
                    .updateCardAccessNumber(newValue),
            ),
            // First argument is true when the card access number is empty
            componentErrors = helper.getComponentErrors(
                newValue.isEmpty(),
                renderState.componentErrors,
                component.name,
                "card_access_number",
            ),
        )
        updater.state = updated
    }
}
