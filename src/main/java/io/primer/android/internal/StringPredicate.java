/*
 * Test that reports whether a given string satisfies some condition.
 */
package io.primer.android.internal;

public interface StringPredicate {
    boolean test(String str);
}
