// Stand-in for the Primer Android SDK's map holder base (the SDK is not served); the in-tree
// EmptyMapHolder extends it and overrides nothing.
package io.primer.android.internal;

public abstract class MapHolder {
}
