/*
 * Handles a failed file pick by appending whatever paths the Failure output still carries, as a
 * success would. The resulting ReviewCaptures state also holds a localized error message saying
 * the file could not be added.
 */
package com.jalrador.sdk2.inquiry.document

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.launchers.DocumentsSelectWorker
import com.jalrador.sdk2.inquiry.resources.R

internal class AddSelectedFilesFailedAction(
    private val output: DocumentsSelectWorker.Output,
    private val renderProps: DocumentWorkflow.Input,
    private val workflow: DocumentWorkflow,
) : (WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater) -> Unit {
    override fun invoke(
        action: WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater,
    ): Unit = with(action) {
        // The cast throws ClassCastException unless the output is a Failure.
        val failureOutput = output as DocumentsSelectWorker.Output.Failure
        // The message is read from the workflow's application context when the action runs. The
        // file list is capped at documentFileLimit, as on the success path.
        state = DocumentWorkflow.State.ReviewCaptures(
            documents = (
                state.documents + failureOutput.absoluteFilePaths.toDocumentUploadFiles()
                ).take(n = renderProps.documentFileLimit),
            attachedDocumentId = state.documentId,
            uploadState = DocumentWorkflow.State.UploadState.UploadFiles,
            errorMessage = workflow.applicationContext.getString(R.string.pi2_document_error_unable_to_add_file),
        )
    }
}
