/*
 * Applies a finished upload by swapping the uploaded local file for its remote counterpart. It
 * then chooses whether uploading continues or the document is ready to submit.
 */
package com.jalrador.sdk2.inquiry.document

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.document.network.DocumentFileUploadWorker

internal class ApplyUploadResultAction(private val response: DocumentFileUploadWorker.Response) :
    (WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater) -> Unit {
    override fun invoke(
        action: WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater,
    ) = action.run {
        // Only Success responses are accepted; any other response throws ClassCastException.
        val successResponse = response as DocumentFileUploadWorker.Response.Success
        // Matching uses equality, so every entry equal to oldLocalDocument is replaced while list
        // order and size stay the same. If nothing matches, the list is unchanged.
        val newDocuments = state.documents.map { file ->
            if (file == successResponse.oldLocalDocument) {
                successResponse.newRemoteDocument
            } else {
                file
            }
        }
        // Uploading continues while any local file remains.
        val uploadState = if (newDocuments.any { it is DocumentFile.Local }) {
            DocumentWorkflow.State.UploadState.UploadFiles
        } else {
            DocumentWorkflow.State.UploadState.ReadyToSubmit
        }
        state = state.copyWithUploadState(uploadState, documents = newDocuments)
    }
}
