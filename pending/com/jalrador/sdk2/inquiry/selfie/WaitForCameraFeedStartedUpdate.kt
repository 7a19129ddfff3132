/*
 * Handles a permission result the same way as WaitForCameraFeedPermissionUpdate, except that a
 * grant marks the camera feed as started instead of setting isPermissionGranted. A denial is
 * treated the same: the instructions when the prompt page is in use, otherwise a Back or
 * permission error output.
 */
package com.jalrador.sdk2.inquiry.selfie

import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.inquiry.network.InternalErrorInfo
import com.jalrador.sdk2.inquiry.permissions.PermissionRequestWorkflow
import com.jalrador.sdk2.inquiry.permissions.PermissionResult

internal class WaitForCameraFeedStartedUpdate(
  val output: PermissionRequestWorkflow.Output,
  val renderState: SelfieState.WaitForCameraFeed,
  val renderProps: SelfieWorkflow.Input,
  val workflow: SelfieWorkflow,
  val context: StatefulWorkflow<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output, Any>.RenderContext,
) : (WorkflowAction<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output>.Updater) -> Unit {

  override fun invoke(updater: WorkflowAction<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output>.Updater) {
    if (output.permissionState.result == PermissionResult.PermissionGranted) {
      // copy keeps every other field of the current wait state, including posesNeeded and
      // backTarget, and changes only this flag.
      updater.state = renderState.copy(isCameraFeedStarted = true)
    } else {
      if (!renderProps.skipPromptPage) {
        updater.state = SelfieState.ShowInstructions(null)
      } else {

        // No state is assigned here, and only the output is passed on.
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
