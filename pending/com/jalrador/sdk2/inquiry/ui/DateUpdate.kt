/*
 * Stores a new date string on a date component and recalculates that component's errors, both in
 * one copy of the render state.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.DateValueComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent

internal class DateUpdate(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
    private val newDate: String?,
    private val helper: ComponentWorkHelper,
) : (WorkflowAction<in UiWorkflow.Input, UiState, out UiWorkflow.Output>.Updater) -> Unit {
    override fun invoke(updater: WorkflowAction<in UiWorkflow.Input, UiState, out UiWorkflow.Output>.Updater) {
        // The cast throws unless the component is a DateValueComponent. For example, a newDate of
        // null or "" both make isNullOrEmpty true. Unlike CardAccessNumberUpdate, only the
        // component name is passed as the error key.
        updater.state = renderState.copy(
            components = updateComponent(
                components = renderState.components,
                component = component,
                newComponent = (component as DateValueComponent).update(newDate),
            ),
            // First argument is true when no date is set
            componentErrors = helper.getComponentErrors(
                newDate.isNullOrEmpty(),
                renderState.componentErrors,
                component.name,
            ),
        )
    }
}
