/*
 * Records a successful document creation by storing the returned document id and setting the
 * upload state to ReadyToSubmit in a single copy.
 */
package com.jalrador.sdk2.inquiry.document

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.document.network.DocumentCreateWorker

internal class MarkDocumentCreatedAction(
    private val response: DocumentCreateWorker.Response,
) : (WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater) -> Unit {
    override fun invoke(
        action: WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater,
    ) = action.run {
        // A response other than Success makes this cast throw ClassCastException.
        val successResponse = response as DocumentCreateWorker.Response.Success
        state = state.copyWithUploadState(
            DocumentWorkflow.State.UploadState.ReadyToSubmit,
            documentId = successResponse.documentId,
        )
    }
}
