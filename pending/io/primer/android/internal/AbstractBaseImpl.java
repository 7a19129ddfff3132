/*
 * Abstract BaseModel base whose int constructor simply delegates to the empty one.
 */
package io.primer.android.internal;

public abstract class AbstractBaseImpl implements BaseModel {
    public AbstractBaseImpl(int mask) {
        this();
    }

    public AbstractBaseImpl() {
    }
}
