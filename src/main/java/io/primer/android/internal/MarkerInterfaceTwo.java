/*
 * Interface declaring no methods, implemented purely as a type marker.
 */
package io.primer.android.internal;

public interface MarkerInterfaceTwo {
}
