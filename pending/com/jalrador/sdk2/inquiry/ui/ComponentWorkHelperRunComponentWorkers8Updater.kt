/*
 * Applies edited subdivision text to an address component and recomputes the error entry keyed
 * "subdivision" from whether that text is empty, both in one state assignment.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.AddressValueComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent

internal class ComponentWorkHelperRunComponentWorkers8Updater(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
    private val newText: String,
    private val helper: ComponentWorkHelper,
) : (WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) -> Unit {
    override fun invoke(updater: WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) {
        // Starts from the captured renderState rather than updater.state, and the cast fails for
        // any component that is not an AddressValueComponent. For example, "" passes true as the
        // first getComponentErrors argument and "Ohio" passes false.
        updater.state = renderState.copy(
            components = updateComponent(
                renderState.components,
                component,
                (component as AddressValueComponent).updateAddressSubdivision(newText),
            ),
            componentErrors = helper.getComponentErrors(newText.isEmpty(),
                renderState.componentErrors, component.name, "subdivision")
        )
    }
}
