/*
 * Turns a successful camera capture into a ReviewCaptures state: the file is appended as a manual
 * local document and the upload state is set to UploadFiles.
 */
package com.jalrador.sdk2.inquiry.document

import com.squareup.workflow1.WorkflowAction

internal class AddLocalCaptureAction(
    private val output: DocumentCameraWorker.Output,
    private val renderProps: DocumentWorkflow.Input,
) : (WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater) -> Unit {
    override fun invoke(
        action: WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater,
    ): Unit = with(action) {
        // Any output other than Success makes this cast throw ClassCastException.
        val successOutput = output as DocumentCameraWorker.Output.Success
        // take keeps the first documentFileLimit entries, so a full list drops the new capture:
        // with a limit of 2 and two files already held, the same two remain.
        state = DocumentWorkflow.State.ReviewCaptures(
            documents = (
                state.documents + DocumentFile.Local(
                    filePath = successOutput.absoluteFilePath,
                    captureMethod = CaptureMethod.MANUAL,
                )
                ).take(n = renderProps.documentFileLimit),
            attachedDocumentId = state.documentId,
            uploadState = DocumentWorkflow.State.UploadState.UploadFiles,
        )
    }
}
