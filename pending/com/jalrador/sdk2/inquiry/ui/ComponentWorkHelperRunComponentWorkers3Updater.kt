/*
 * Recomputes only the componentErrors of the displayed state for one component, under the
 * "address_search" key, from whether an emitted set of strings is empty.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent

internal class ComponentWorkHelperRunComponentWorkers3Updater(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
    private val stringSet: Set<String>,
    private val helper: ComponentWorkHelper,
) : (WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) -> Unit {
    override fun invoke(updater: WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) {
        // Built from renderState as captured at render time, not from updater.state; an empty set
        // sends true to getComponentErrors and a non-empty one sends false.
        updater.state = renderState.copy(
            componentErrors = helper.getComponentErrors(
                stringSet.isEmpty(),
                renderState.componentErrors,
                component.name,
                "address_search"
            )
        )
    }
}
