/*
 * Returns the flow to WaitForCameraFeed with the full ordered pose list from the props, so poses
 * already captured must be captured again.
 */
package com.jalrador.sdk2.inquiry.selfie

import com.squareup.workflow1.WorkflowAction

internal class RenderRestartCameraUpdate(val renderProps: SelfieWorkflow.Input) : (WorkflowAction<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output>.Updater) -> Unit {
  override fun invoke(updater: WorkflowAction<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output>.Updater) {
    updater.state = SelfieState.WaitForCameraFeed(
      backTarget = createBackState(updater, false),
      posesNeeded = renderProps.orderedPoses
    )
  }
}
