/*
 * Abstract BaseHolder that stores a SessionData for subclasses, passing 0 to the BaseHolder
 * constructor.
 */
package io.primer.android.internal;

public abstract class AbstractSessionHolder extends BaseHolder {
    public AbstractSessionHolder(SessionData session, int mask) {
        this(session);
    }

    public AbstractSessionHolder(SessionData session) {
        super(0);
        this.session = session;
    }

    public final SessionData session;
}
