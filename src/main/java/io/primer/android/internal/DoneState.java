/*
 * StateBase subclass for the done state, used through its shared INSTANCE.
 */
package io.primer.android.internal;

public final class DoneState extends StateBase {
    public static final DoneState INSTANCE = new DoneState();

    public DoneState() {
        super(0);
    }
}
