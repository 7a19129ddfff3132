/*
 * Final MapHolder subclass that adds no members of its own.
 */
package io.primer.android.internal;

public final class EmptyMapHolder extends MapHolder {
}
