/*
 * Picks the state after the camera feed is ready, based on the capture method the workflow reports
 * for the current props. Both branches keep the remaining poses, the camera properties and the
 * selfie start time, and only the non-stream branch starts capture at once.
 */
package com.jalrador.sdk2.inquiry.selfie

import com.squareup.workflow1.WorkflowAction
import com.jalrador.sdk2.camera.CameraProperties
import com.jalrador.sdk2.camera.video.VideoCaptureMethod

internal class CameraScreenUpdate(
  val workflow: SelfieWorkflow,
  val renderProps: SelfieWorkflow.Input,
  val renderState: SelfieState.WaitForCameraFeed,
  val properties: CameraProperties,
  val startSelfieTimestamp: Long
) : (WorkflowAction<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output>.Updater) -> Unit {

  override fun invoke(updater: WorkflowAction<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output>.Updater) {
    // Stream capture first waits for WebRTC setup with the props' JWT, and WebRtcSetupUpdate
    // stamps captureStartedTimestamp later, so for streams that time marks when setup finished.
    when (workflow.videoCaptureMethod(renderProps)) {
      VideoCaptureMethod.Stream -> updater.state =
        SelfieState.WaitForWebRtcSetup(
          jwt = renderProps.videoCaptureConfig.webRtcJwt,
          cameraProperties = properties,
          startSelfieTimestamp = startSelfieTimestamp,
          backTarget = createBackState(updater, false),
          posesNeeded = renderState.posesNeeded
        )
      else -> updater.state =
        SelfieState.StartCapture(
          posesNeeded = renderState.posesNeeded,
          captureStartedTimestamp = System.currentTimeMillis(),
          startSelfieTimestamp = startSelfieTimestamp,
          cameraProperties = properties,
          backTarget = createBackState(updater, false)
        )
    }
  }
}
