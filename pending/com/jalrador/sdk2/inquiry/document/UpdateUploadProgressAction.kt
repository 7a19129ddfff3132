/*
 * Applies an upload progress report by copying the matching local file with the new percentage.
 * The upload state is kept as it is.
 */
package com.jalrador.sdk2.inquiry.document

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.document.network.DocumentFileUploadWorker

internal class UpdateUploadProgressAction(
    private val document: DocumentFile.Local,
    private val response: DocumentFileUploadWorker.Response,
) : (WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater) -> Unit {
    override fun invoke(
        action: WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater,
    ) = action.run {
        // A response other than ProgressUpdate makes this cast throw ClassCastException.
        val progressResponse = response as DocumentFileUploadWorker.Response.ProgressUpdate
        // Only Local entries equal to document are updated. If no entry matches, for example after
        // the file was removed, the report changes nothing.
        val newDocuments = state.documents.map { file ->
            if (file is DocumentFile.Local && file == document) {
                file.copy(progressPercentage = progressResponse.progressPercentage)
            } else {
                file
            }
        }
        state = state.copyWithUploadState(state.uploadState, documents = newDocuments)
    }
}
