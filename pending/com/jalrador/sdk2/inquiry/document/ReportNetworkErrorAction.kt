/*
 * Ends the workflow with an Errored output that carries the network failure's cause, and leaves
 * the state unchanged.
 */
package com.jalrador.sdk2.inquiry.document

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.document.network.DocumentFileUploadWorker

internal class ReportNetworkErrorAction(
    private val response: DocumentFileUploadWorker.Response,
) : (WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater) -> Unit {
    override fun invoke(
        action: WorkflowAction<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output>.Updater,
    ) = action.run {
        // The response must be a NetworkError; any other response throws ClassCastException before
        // any output is set.
        setOutput(
            DocumentWorkflow.Output.Errored(
                cause = (response as DocumentFileUploadWorker.Response.NetworkError).cause,
            ),
        )
    }
}
