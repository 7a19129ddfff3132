/*
 * StateBase subclass for the idle state, used through its shared INSTANCE.
 */
package io.primer.android.internal;

public final class IdleState extends StateBase {
    public static final IdleState INSTANCE = new IdleState();

    public IdleState() {
        super(0);
    }
}
