/*
 * Singleton action that resets the capture state to None on whatever state is current when the
 * action runs. ClearRenderCaptureStateAction instead starts from a render-time snapshot.
 */
package com.jalrador.sdk2.inquiry.document

import com.squareup.workflow1.WorkflowAction

internal object ClearCaptureStateAction :
    (WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater) -> Unit {
    override fun invoke(
        action: WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater,
    ) = action.run {
        state = state.copyWithCaptureState(captureState = DocumentWorkflow.State.CaptureState.None)
    }
}
