/*
 * Flow collector that, for each SessionEvent, posts Unit to the session view model's refreshEvent
 * as a refresh signal.
 */
package io.primer.android.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PostingFlowCollector implements FlowCollector {
    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Values that are not SessionEvent make this cast throw ClassCastException.
        SessionEvent it = (SessionEvent) value;
        viewModel.refreshEvent.postValue(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public PostingFlowCollector(SessionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final SessionViewModel viewModel;
}
