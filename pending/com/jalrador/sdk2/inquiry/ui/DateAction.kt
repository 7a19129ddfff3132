/*
 * Wraps a selected date string, which may be null, in a workflow action that delegates to
 * DateUpdate. The helper used for error checking goes along with it.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent

internal class DateAction(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
    private val helper: ComponentWorkHelper,
) : (String?) -> WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {

    /**
     * A null date is forwarded as is, and DateUpdate treats it the same as an empty one.
     */
    override fun invoke(
        date: String?,
    ): WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> = action {
        DateUpdate(
            renderState = renderState,
            component = component,
            newDate = date,
            helper = helper,
        ).invoke(this)
    }
}
