// Stand-in for the Primer Android SDK's base of the in-tree State singletons (the SDK is not
// served); they call this constructor with 0 and override nothing.
package io.primer.android.internal;

public abstract class StateBase {
    protected StateBase(int mask) {
    }
}
