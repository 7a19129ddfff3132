/*
 * Writes a set of strings into a StringSetValueComponent and recomputes its errors from whether
 * the set is empty, as one copy of the displayed state.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.StringSetValueComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent

internal class ComponentWorkHelperRunComponentWorkers3Update(
    val renderState: UiState.Displaying,
    val component: UiComponent,
    val it: Set<String>,
    val helper: ComponentWorkHelper,
) : (WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) -> Unit {
  /**
   * An empty set gives isEmpty = true and a set such as {"a"} gives false; the state is rebuilt
   * from the captured renderState, and a component of any other type throws ClassCastException at
   * the cast.
   */
  override fun invoke(action: WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output>.Updater) {
    action.setState(
        renderState.copy(
            components =
                updateComponent(
                    components = renderState.components,
                    old = component,
                    new = (component as StringSetValueComponent).update(value = it)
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
