/*
 * Abstract base with an int constructor that delegates to the empty one.
 */
package io.primer.android.internal;

public abstract class AbstractDefaultBase {
    public AbstractDefaultBase(int mask) {
        this();
    }

    public AbstractDefaultBase() {
    }
}
