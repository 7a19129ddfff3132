/*
 * Singleton flow collector that takes Unit values and returns Unit without acting on them; any
 * other value fails the cast with ClassCastException.
 */
package io.primer.android.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SilentCollector implements FlowCollector {
    public static final SilentCollector INSTANCE = new SilentCollector();

    public SilentCollector() {
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = (Unit) value;
        return Unit.INSTANCE;
    }
}
