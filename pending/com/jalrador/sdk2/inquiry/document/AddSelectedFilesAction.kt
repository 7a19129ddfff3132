package com.jalrador.sdk2.inquiry.document

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.launchers.DocumentsSelectWorker

internal class AddSelectedFilesAction(
    private val output: DocumentsSelectWorker.Output,
    private val renderProps: DocumentWorkflow.Input,
) : (WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater) -> Unit {
    override fun invoke(
        action: WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater,
    ): Unit = with(action) {
        // Only a Success output is accepted; any other output throws ClassCastException.
        val successOutput = output as DocumentsSelectWorker.Output.Success
        // Existing documents come first, so the limit trims newly picked files: with a limit of 5,
        // three existing files and four picked ones, only two of the picked files are kept.
        state = DocumentWorkflow.State.ReviewCaptures(
            documents = (
                state.documents + successOutput.absoluteFilePaths.toDocumentUploadFiles()
                ).take(n = renderProps.documentFileLimit),
            attachedDocumentId = state.documentId,
            uploadState = DocumentWorkflow.State.UploadState.UploadFiles,
        )
    }
}
