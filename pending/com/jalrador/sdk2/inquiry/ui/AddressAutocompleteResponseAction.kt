/*
 * Turns an address autocomplete worker response into a workflow action. The action hands the state
 * change to AddressAutocompleteUpdate, together with the render state and component captured when
 * this object was built.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.ui.network.UiAddressAutocompleteWorker

internal class AddressAutocompleteResponseAction(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
) : (UiAddressAutocompleteWorker.Response) -> WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {
    /**
     * The response is not inspected here; every response kind goes to the same update.
     */
    override fun invoke(
        response: UiAddressAutocompleteWorker.Response,
    ): WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> = action {
        AddressAutocompleteUpdate(
            response = response,
            renderState = renderState,
            component = component,
        ).invoke(this)
    }
}
