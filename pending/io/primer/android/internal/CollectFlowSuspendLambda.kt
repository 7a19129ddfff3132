/*
 * Emits every value of the view model's flow use case, run with FlowUseCaseParams(true), into the
 * collector, suspending until that flow ends.
 */
package io.primer.android.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class CollectFlowSuspendLambda(
  private val viewModel: CheckoutViewModel,
) {
  suspend fun collect(
    collector: FlowCollector<Any?>,
    value: ViewStatus
  ) {
    collector.emitAll(
      flow =
      viewModel.flowUseCase.execute(
        FlowUseCaseParams(true)
      )
    )
  }
}
