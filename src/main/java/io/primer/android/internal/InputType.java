/*
 * Kinds of input field: text, phone, number and IBAN.
 */
package io.primer.android.internal;

public enum InputType {
    TEXT,
    PHONE,
    NUMBER,
    IBAN,
    ;
}
