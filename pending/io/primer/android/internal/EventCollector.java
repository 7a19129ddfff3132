/*
 * Flow collector that answers each SessionEvent by sending RefreshAction to its EventHandler.
 */
package io.primer.android.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EventCollector implements FlowCollector {
    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not a SessionEvent makes this cast throw ClassCastException; every event
        // sends the same action.
        SessionEvent it = (SessionEvent) value;
        target.handle(RefreshAction.INSTANCE);
        return Unit.INSTANCE;
    }

    public EventCollector(EventHandler target) {
        this.target = target;
    }

    public final EventHandler target;
}
