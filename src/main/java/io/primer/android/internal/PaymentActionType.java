/*
 * Categories of payment actions, from session and payment steps to specific payment methods.
 */
package io.primer.android.internal;

public enum PaymentActionType {
    ACTION_UPDATE,
    PAYMENT_CREATE,
    PAYMENT_RESUME,
    SESSION_CREATE,
    HUC,
    PAYMENT_METHODS,
    KLARNA,
    GOOGLE_PAY,
    I_PAY88,
    THREE_DS,
    NOL_PAY,
    VAULT,
    DEFAULT,
    ;
}
