/*
 * Mandate preference options: none, requested by the requestor, or requested due to a mandate.
 */
package io.primer.android.internal;

public enum MandatePreference {
    NO_PREFERENCE,
    REQUESTED_BY_REQUESTOR,
    REQUESTED_DUE_TO_MANDATE,
    ;
}
