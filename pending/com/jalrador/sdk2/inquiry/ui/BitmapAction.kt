/*
 * Wraps a bitmap, which may be null, in a workflow action that delegates to BitmapUpdate.
 * BitmapUpdate stores it on the captured component.
 */
package com.jalrador.sdk2.inquiry.ui

import android.graphics.Bitmap
import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent

internal class BitmapAction(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
) : (Bitmap?) -> WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> {

    /**
     * A null bitmap is passed through unchanged to the update rather than filtered out here.
     */
    override fun invoke(
        bitmap: Bitmap?,
    ): WorkflowAction<UiWorkflow.Input, UiState, UiWorkflow.Output> = action {
        BitmapUpdate(
            renderState = renderState,
            component = component,
            newValue = bitmap,
        ).invoke(this)
    }
}
