// Stand-in for the Primer Android SDK's base of the in-tree Event singletons (the SDK is not
// served); they call this constructor with 0 and override nothing.
package io.primer.android.internal;

public abstract class EventBase {
    protected EventBase(int mask) {
    }
}
