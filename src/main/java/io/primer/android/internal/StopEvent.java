/*
 * EventBase subclass for the stop event, shared through its INSTANCE.
 */
package io.primer.android.internal;

public final class StopEvent extends EventBase {
    public static final StopEvent INSTANCE = new StopEvent();

    public StopEvent() {
        super(0);
    }
}
