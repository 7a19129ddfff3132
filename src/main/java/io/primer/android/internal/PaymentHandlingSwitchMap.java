/*
 * Table indexed by PrimerPaymentHandling ordinal that maps AUTO to 1 and MANUAL to 2, leaving any
 * other slot at 0. Each entry is guarded, so a constant missing at runtime leaves its slot unset.
 */
package io.primer.android.internal;

import io.primer.android.data.settings.PrimerPaymentHandling;

public abstract class PaymentHandlingSwitchMap {
    public static final int[] $SwitchMap$io$primer$android$data$settings$PrimerPaymentHandling;

    static {
        int[] is = new int[PrimerPaymentHandling.values().length];
        try {
            is[PrimerPaymentHandling.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PrimerPaymentHandling.MANUAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$primer$android$data$settings$PrimerPaymentHandling = is;
    }
}
