/*
 * Leaves the instructions for WaitForCameraFeed, with every pose from the props still needed, in
 * order.
 */
package com.jalrador.sdk2.inquiry.selfie

import com.squareup.workflow1.WorkflowAction

internal class RenderShowInstructionsUpdate(val renderProps: SelfieWorkflow.Input) : (WorkflowAction<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output>.Updater) -> Unit {
  override fun invoke(updater: WorkflowAction<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output>.Updater) {
    // Unlike the other updates here, createBackState gets no second argument, so its default
    // applies.
    updater.state =
      SelfieState.WaitForCameraFeed(
      backTarget = createBackState(updater),
      posesNeeded = renderProps.orderedPoses
    )
  }
}
