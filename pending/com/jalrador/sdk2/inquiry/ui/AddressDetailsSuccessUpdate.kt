/*
 * Applies a successful address details lookup to an address input component. It copies the
 * returned street lines, city, subdivision and postal code into the component, clears the pending
 * search result selection and the loading flag, and swaps the rebuilt component into a copy of the
 * render state.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.AddressValueComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.InputAddressComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent
import com.jalrador.sdk2.inquiry.ui.network.UiAddressDetailsWorker

internal class AddressDetailsSuccessUpdate(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
    private val response: UiAddressDetailsWorker.Response,
) : (WorkflowAction<in UiWorkflow.Input, UiState, out UiWorkflow.Output>.Updater) -> Unit {
    override fun invoke(updater: WorkflowAction<in UiWorkflow.Input, UiState, out UiWorkflow.Output>.Updater) {
        // Both casts throw unless the response is a Success and the component is an
        // AddressValueComponent. A missing second street line is stored as an empty string rather
        // than null.
        val success = response as UiAddressDetailsWorker.Response.Success
        // Fill the address fields from the selected suggestion and expand the component
        val newComponent: InputAddressComponent = (component as AddressValueComponent)
            .updateCollapsedState(false)
            .updateAddressStreet1(success.result.addressStreet1)
            .updateAddressStreet2(success.result.addressStreet2 ?: "")
            .updateAddressCity(success.result.addressCity)
            .updateAddressSubdivision(success.result.addressSubdivision)
            .updateAddressPostalCode(success.result.addressPostalCode)
            .updateSelectedSearchResultId(null)
            .updateIsAddressAutocompleteLoading(false)

        // The new state is built from the captured render state, with the filled-in component
        // replacing the old one in the component list. Component errors are carried over
        // unchanged.
        updater.state = renderState.copy(
            components = updateComponent(
                components = renderState.components,
                component = component,
                newComponent = newComponent,
            ),
        )
    }
}
