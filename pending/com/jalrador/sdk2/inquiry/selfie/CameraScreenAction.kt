/*
 * Bridges camera readiness into the selfie workflow: when called with the camera's properties, it
 * queues a workflow action that applies CameraScreenUpdate using the props, WaitForCameraFeed
 * state and start timestamp captured at render time.
 */
package com.jalrador.sdk2.inquiry.selfie

import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.action
import com.jalrador.sdk2.camera.CameraProperties

internal class CameraScreenAction(
  private val context: StatefulWorkflow<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output, Any>.RenderContext,
  private val workflow: SelfieWorkflow,
  private val renderProps: SelfieWorkflow.Input,
  private val renderState: SelfieState.WaitForCameraFeed,
  private val startSelfieTimestamp: Long
    ) : (CameraProperties) -> Unit {

  override fun invoke(properties: CameraProperties) {
    context.actionSink.send(workflow.action { CameraScreenUpdate(workflow, renderProps, renderState, properties, startSelfieTimestamp)(this) })
  }
}
