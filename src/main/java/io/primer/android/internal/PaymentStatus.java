/*
 * Possible payment states: complete, pending, or still being processed.
 */
package io.primer.android.internal;

public enum PaymentStatus {
    COMPLETE,
    PENDING,
    PROCESSING,
    ;
}
