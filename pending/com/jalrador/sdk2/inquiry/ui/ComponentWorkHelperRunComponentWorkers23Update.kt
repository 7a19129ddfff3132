/*
 * Writes a string value into an InputInternationalDbComponent and recomputes its errors from
 * whether that string is empty, both in a single copy of the displayed state.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.InputInternationalDbComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent

internal class ComponentWorkHelperRunComponentWorkers23Update(
    val renderState: UiState.Displaying,
    val component: UiComponent,
    val it: String,
    val helper: ComponentWorkHelper,
) : (WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) -> Unit {
  /**
   * "" gives isEmpty = true and any other string, even " ", gives false; no componentName is
   * passed, so the helper's default applies, and other component types throw at the cast.
   */
  override fun invoke(action: WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) {
    action.setState(
        renderState.copy(
            components =
                updateComponent(
                    components = renderState.components,
                    old = component,
                    new = (component as InputInternationalDbComponent).updateValue(it)
                ),
            componentErrors =
                helper.getComponentErrors(
                    isEmpty = it.isEmpty(),
                    componentErrors = renderState.componentErrors,
                    stepName = component.name,
                ),
        )
    )
  }
}
