/*
 * IllegalArgumentException subtype that adds no fields, messages or constructors.
 */
package io.primer.android.internal;

public final class InvalidArgumentError extends IllegalArgumentException {
}
