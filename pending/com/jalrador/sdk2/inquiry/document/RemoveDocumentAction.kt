/*
 * Handles a rejected upload by dropping the local file from the list and showing the error's
 * message. It rebuilds ReviewCaptures with the capture state cleared and no final submission in
 * progress.
 */
package com.jalrador.sdk2.inquiry.document

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.document.network.DocumentFileUploadWorker

internal class RemoveDocumentAction(
    private val document: DocumentFile.Local,
    private val renderState: DocumentWorkflow.State,
    private val response: DocumentFileUploadWorker.Response,
    private val workflow: DocumentWorkflow,
) : (WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater) -> Unit {
    override fun invoke(
        action: WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater,
    ) = action.run {
        // minus removes only the first entry equal to document; if no entry matches, the list is
        // unchanged.
        val newDocuments = state.documents.minus(document)
        // Uploading continues while any local file is left. Removing the last local file leaves
        // the state at ReadyToSubmit.
        val uploadState = if (newDocuments.any { it is DocumentFile.Local }) {
            DocumentWorkflow.State.UploadState.UploadFiles
        } else {
            DocumentWorkflow.State.UploadState.ReadyToSubmit
        }
        val errorResponse = response as DocumentFileUploadWorker.Response.DocumentUploadError
        // The document id comes from the render-time snapshot, while the documents come from the
        // current state.
        state = DocumentWorkflow.State.ReviewCaptures(
            documents = newDocuments,
            attachedDocumentId = renderState.documentId,
            errorMessage = errorResponse.cause.toMessage(workflow.applicationContext),
            uploadState = uploadState,
            captureState = DocumentWorkflow.State.CaptureState.None,
            finalSubmissionInProgress = false,
        )
    }
}
