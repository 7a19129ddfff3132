/*
 * Handles a failed document creation. An unrecoverable cause ends the workflow with an Errored
 * output, while a recoverable one leaves both state and output untouched.
 */
package com.jalrador.sdk2.inquiry.document

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.document.network.DocumentCreateWorker
import com.jalrador.sdk2.inquiry.network.InternalErrorInfo

internal class DocumentCreateErrorAction(
    private val response: DocumentCreateWorker.Response,
) : (WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater) -> Unit {
    override fun invoke(
        action: WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater,
    ) = action.run {
        // The response must be an Error. For unrecoverable causes, the cause must also be an
        // InternalErrorInfo, or the cast throws ClassCastException.
        val errorResponse = response as DocumentCreateWorker.Response.Error
        if (!errorResponse.cause.isRecoverable) {
            setOutput(DocumentWorkflow.Output.Errored(cause = errorResponse.cause as InternalErrorInfo))
        }
    }
}
