/*
 * Stores a new bitmap, or null, on a bitmap-holding component and replaces that component in a
 * copy of the render state. No component errors are recalculated.
 */
package com.jalrador.sdk2.inquiry.ui

import android.graphics.Bitmap
import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.steps.ui.components.BitmapValueComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.updateComponent

internal class BitmapUpdate(
    private val renderState: UiState.Displaying,
    private val component: UiComponent,
    private val newValue: Bitmap?,
) : (WorkflowAction<in UiWorkflow.Input, UiState, out UiWorkflow.Output>.Updater) -> Unit {
    override fun invoke(updater: WorkflowAction<in UiWorkflow.Input, UiState, out UiWorkflow.Output>.Updater) {
        // The cast throws unless the component is a BitmapValueComponent. The existing
        // componentErrors are carried over unchanged by copy.
        updater.state = renderState.copy(
            components = updateComponent(
                components = renderState.components,
                component = component,
                newComponent = (component as BitmapValueComponent).update(newValue),
            ),
        )
    }
}
