/*
 * Sets the selected country on an InputInternationalDbComponent from a list of options and
 * recomputes that component's errors from whether the list is empty, all in one copy of the
 * displayed state.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.InputInternationalDbComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.Option
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent

internal class ComponentWorkHelperRunComponentWorkers21Update(
    val renderState: UiState.Displaying,
    val component: UiComponent,
    val it: List<Option>,
    val helper: ComponentWorkHelper,
) : (WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) -> Unit {
  /**
   * Only the first option is used: [A, B] selects A with isEmpty = false, and an empty list
   * selects null with isEmpty = true; no componentName is passed, so getComponentErrors uses its
   * own default for it.
   */
  override fun invoke(action: WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) {
    action.setState(
        renderState.copy(
            components =
                updateComponent(
                    components = renderState.components,
                    old = component,
                    new =
                        (component as InputInternationalDbComponent).updateSelectedCountry(
                            country = it.firstOrNull()
                        )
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
