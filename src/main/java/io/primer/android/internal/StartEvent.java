/*
 * EventBase subclass for the start event, shared through its INSTANCE.
 */
package io.primer.android.internal;

public final class StartEvent extends EventBase {
    public static final StartEvent INSTANCE = new StartEvent();

    public StartEvent() {
        super(0);
    }
}
