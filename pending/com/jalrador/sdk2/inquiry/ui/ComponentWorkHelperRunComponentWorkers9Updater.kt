/*
 * Applies edited postal code text to an address component and recomputes the error entry keyed
 * "postal_code" from whether that text is empty.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.AddressValueComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent

internal class ComponentWorkHelperRunComponentWorkers9Updater(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
    private val newText: String,
    private val helper: ComponentWorkHelper,
) : (WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) -> Unit {
    override fun invoke(updater: WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) {
        // The new state copies renderState captured at render time, so updater.state is not read
        // at apply time, and a component that is not an AddressValueComponent makes the cast
        // throw. For example, "" passes true to getComponentErrors and "90210" passes false.
        updater.state = renderState.copy(
            components = updateComponent(
                renderState.components,
                component,
                (component as AddressValueComponent).updateAddressPostalCode(newText),
            ),
            componentErrors = helper.getComponentErrors(
                newText.isEmpty(),
                renderState.componentErrors,
                component.name,
                "postal_code"
            )
        )
    }
}
