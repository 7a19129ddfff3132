/*
 * Flow collector that reacts to each emitted String by sending InputChangedAction to its
 * InputHandler.
 */
package io.primer.android.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StringFlowCollector implements FlowCollector {
    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The string's value does not change the action; non-String values throw
        // ClassCastException.
        String it = (String) value;
        handler.handle(InputChangedAction.INSTANCE);
        return Unit.INSTANCE;
    }

    public StringFlowCollector(InputHandler handler) {
        this.handler = handler;
    }

    public final InputHandler handler;
}
