/*
 * A callback that, when called, queues a workflow action applying RenderShowInstructionsUpdate
 * with the props captured at render time, which moves the flow on to waiting for the camera.
 */
package com.jalrador.sdk2.inquiry.selfie

import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.action

internal class RenderShowInstructionsAction(
  private val context: StatefulWorkflow<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output, Any>.RenderContext,
  private val workflow: SelfieWorkflow,
  private val renderProps: SelfieWorkflow.Input
    ) : () -> Unit {

  override fun invoke() {
    context.actionSink.send(workflow.action { RenderShowInstructionsUpdate(renderProps)(this) })
  }
}
