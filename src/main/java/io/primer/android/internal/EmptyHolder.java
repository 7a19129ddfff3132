/*
 * Final class that declares no fields, methods or constructors of its own.
 */
package io.primer.android.internal;

public final class EmptyHolder {
}
