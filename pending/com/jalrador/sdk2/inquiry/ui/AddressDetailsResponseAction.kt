/*
 * Maps an address details worker response to a workflow action. A Success response becomes a state
 * update that fills in the address component, and an Error response becomes an error output.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.ui.network.UiAddressDetailsWorker

internal class AddressDetailsResponseAction(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
) : (UiAddressDetailsWorker.Response) -> WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {

    /**
     * The when has no else branch, so each response kind gets its own branch. Each update then
     * receives the response subtype its internal cast expects.
     */
    override fun invoke(
        response: UiAddressDetailsWorker.Response,
    ): WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> = when (response) {
        is UiAddressDetailsWorker.Response.Success -> action {
            AddressDetailsSuccessUpdate(
                renderState = renderState,
                component = component,
                response = response,
            ).invoke(this)
        }
        is UiAddressDetailsWorker.Response.Error -> action {
            AddressDetailsErrorUpdate(
                response = response,
            ).invoke(this)
        }
    }
}
