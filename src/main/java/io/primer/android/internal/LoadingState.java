/*
 * StateBase subclass for the loading state, used through its shared INSTANCE.
 */
package io.primer.android.internal;

public final class LoadingState extends StateBase {
    public static final LoadingState INSTANCE = new LoadingState();

    public LoadingState() {
        super(0);
    }
}
