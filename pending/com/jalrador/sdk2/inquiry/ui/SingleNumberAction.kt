/*
 * Wraps an entered number, which may be null, in a workflow action that delegates to
 * SingleNumberUpdate. The helper that recalculates errors goes along with it.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent

internal class SingleNumberAction(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
    private val helper: ComponentWorkHelper,
) : (Number?) -> WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {

    /**
     * Null means no number was entered and is passed through to the update unchanged.
     */
    override fun invoke(
        number: Number?,
    ): WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> = action {
        SingleNumberUpdate(
            renderState = renderState,
            component = component,
            newValue = number,
            helper = helper,
        ).invoke(this)
    }
}
