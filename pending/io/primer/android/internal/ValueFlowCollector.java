/*
 * Flow collector that posts Unit to the payment view model's refreshEvent for every PaymentEvent
 * emitted.
 */
package io.primer.android.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ValueFlowCollector implements FlowCollector {
    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Anything other than a PaymentEvent makes this cast throw ClassCastException.
        PaymentEvent it = (PaymentEvent) value;
        viewModel.refreshEvent.postValue(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public ValueFlowCollector(PaymentViewModel delegate) {
        this.viewModel = delegate;
    }

    public final PaymentViewModel viewModel;
}
