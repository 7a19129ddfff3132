/*
 * Handles the permission request result while the flow waits for the camera feed. A grant only
 * sets a flag on the current state. A denial either returns to the instructions or, when the
 * prompt page is skipped, ends the flow through setOutputForWorkflow.
 */
package com.jalrador.sdk2.inquiry.selfie

import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.network.InternalErrorInfo
import com.jalrador.sdk2.inquiry.permissions.PermissionRequestWorkflow
import com.jalrador.sdk2.inquiry.permissions.PermissionResult

internal class WaitForCameraFeedPermissionUpdate(
  val output: PermissionRequestWorkflow.Output,
  val renderState: SelfieState.WaitForCameraFeed,
  val renderProps: SelfieWorkflow.Input,
  val workflow: SelfieWorkflow,
  val context: StatefulWorkflow<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output, Any>.RenderContext,
) : (WorkflowAction<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output>.Updater) -> Unit {

  override fun invoke(updater: WorkflowAction<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output>.Updater) {
    if (output.permissionState.result == PermissionResult.PermissionGranted) {
      // Permission granted, but capture still waits for the camera feed.
      updater.state = renderState.copy(isPermissionGranted = true)
    } else {
      // When the prompt page is in use, a denial goes back to the instructions rather than ending
      // the flow.
      if (!renderProps.skipPromptPage) {
        updater.state = SelfieState.ShowInstructions(null)
      } else {

        // This path assigns no state: the output is Back when back steps are enabled, and
        // otherwise a permission error.
        if (renderProps.backStepEnabled) {
          workflow.setOutputForWorkflow(context, SelfieWorkflow.Output.Back)
        } else {
          workflow.setOutputForWorkflow(
            context,
            SelfieWorkflow.Output.Error(InternalErrorInfo.PermissionErrorInfo("User rejected camera permissions for the selfie flow."))
          )
        }
      }
    }
  }
}
