/*
 * Marks whether a request is starting or has ended.
 */
package io.primer.android.internal;

public enum RequestPhase {
    REQUEST_START,
    REQUEST_END,
    ;
}
