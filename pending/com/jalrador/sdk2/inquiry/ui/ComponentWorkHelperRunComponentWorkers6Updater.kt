package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.AddressValueComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent

internal class ComponentWorkHelperRunComponentWorkers6Updater(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
    private val newText: String,
    private val helper: ComponentWorkHelper,
) : (WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) -> Unit {
    override fun invoke(updater: WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) {
        // components and componentErrors both come from renderState captured at render time, not
        // from updater.state, and the cast throws if component is not an AddressValueComponent.
        // For example, "" sends true to getComponentErrors and "Apt 4" sends false.
        updater.state = renderState.copy(
            components = updateComponent(
                renderState.components,
                component,
                (component as AddressValueComponent).updateAddressStreet2(newText),
            ),
            componentErrors = helper.getComponentErrors(newText.isEmpty(),
                renderState.componentErrors, component.name, "street_2")
        )
    }
}
