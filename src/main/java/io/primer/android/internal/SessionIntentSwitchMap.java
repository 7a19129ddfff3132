/*
 * Table indexed by PrimerSessionIntent ordinal that maps VAULT to 1 and CHECKOUT to 2. Other slots
 * stay 0, and a constant absent at runtime is skipped.
 */
package io.primer.android.internal;

import io.primer.android.PrimerSessionIntent;

public abstract class SessionIntentSwitchMap {
    public static final int[] $SwitchMap$io$primer$android$PrimerSessionIntent;

    static {
        int[] is = new int[PrimerSessionIntent.values().length];
        try {
            is[PrimerSessionIntent.VAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PrimerSessionIntent.CHECKOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$primer$android$PrimerSessionIntent = is;
    }
}
