/*
 * Singleton action that sets the current state's upload state to ReadyToSubmit.
 * sendReadyToSubmitAction sends it through the action sink.
 */
package com.jalrador.sdk2.inquiry.document

import com.squareup.workflow1.WorkflowAction

internal object MarkReadyToSubmitAction :
    (WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater) -> Unit {
    override fun invoke(
        action: WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater,
    ) = action.run {
        state = state.copyWithUploadState(DocumentWorkflow.State.UploadState.ReadyToSubmit)
    }
}
