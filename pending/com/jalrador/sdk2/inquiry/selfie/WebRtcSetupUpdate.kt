/*
 * Finishes WebRTC setup by moving to StartCapture, carrying over the poses, camera properties and
 * original selfie start time from the setup state.
 */
package com.jalrador.sdk2.inquiry.selfie

import com.squareup.workflow1.WorkflowAction

internal class WebRtcSetupUpdate(
  val renderState: SelfieState.WaitForWebRtcSetup
) : (WorkflowAction<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output>.Updater) -> Unit {

  override fun invoke(updater: WorkflowAction<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output>.Updater) {
    // captureStartedTimestamp is taken at this point, so it marks the end of setup.
    updater.state =
      SelfieState.StartCapture(
        posesNeeded = renderState.posesNeeded,
        captureStartedTimestamp = System.currentTimeMillis(),
        startSelfieTimestamp = renderState.startSelfieTimestamp,
        cameraProperties = renderState.cameraProperties,
        backTarget = createBackState(updater, false)
      )
  }
}
