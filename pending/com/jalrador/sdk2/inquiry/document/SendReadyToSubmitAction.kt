/*
 * Suspending helper that wraps MarkReadyToSubmitAction in a workflow action and sends it through
 * the render context's action sink.
 */
package com.jalrador.sdk2.inquiry.document

import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.action

internal suspend fun sendReadyToSubmitAction(
    context: StatefulWorkflow<DocumentWorkflow.Input, DocumentWorkflow.State, DocumentWorkflow.Output, Any>.RenderContext,
    workflow: DocumentWorkflow,
) {
    context.actionSink.send(
        workflow.action(update = MarkReadyToSubmitAction),
    )
}
