/*
 * Reports a failed address details lookup by setting an error output with a fixed message and the
 * failure cause. The workflow state is left untouched.
 */
package com.jalrador.sdk2.inquiry.ui

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.ui.network.UiAddressDetailsWorker

internal class AddressDetailsErrorUpdate(
    private val response: UiAddressDetailsWorker.Response,
) : (WorkflowAction<in UiWorkflow.Input, UiState, out UiWorkflow.Output>.Updater) -> Unit {
    override fun invoke(updater: WorkflowAction<in UiWorkflow.Input, UiState, out UiWorkflow.Output>.Updater) {
        // Precondition: the response must be an Error, otherwise the cast throws
        // ClassCastException.
        updater.setOutput(
            UiWorkflow.Output.Error(
                message = "Couldn't load address.",
                throwable = (response as UiAddressDetailsWorker.Response.Error).cause,
            )
        )
    }
}
