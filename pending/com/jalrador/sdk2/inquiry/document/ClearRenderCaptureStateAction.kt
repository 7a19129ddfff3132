/*
 * Resets the capture state to None but starts from the state captured at render time. Any change
 * made to the state since that render is therefore replaced by the snapshot.
 */
package com.jalrador.sdk2.inquiry.document

import com.squareup.workflow1.WorkflowAction

internal class ClearRenderCaptureStateAction(
    private val renderState: DocumentWorkflow.State,
) : (WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater) -> Unit {
    override fun invoke(
        action: WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater,
    ) = action.run {
        state = renderState.copyWithCaptureState(captureState = DocumentWorkflow.State.CaptureState.None)
    }
}
