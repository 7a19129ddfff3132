/*
 * Lookup table indexed by InputType ordinal; slot 1, which is PHONE, holds 1 and every other slot
 * holds 0.
 */
package io.primer.android.internal;

public abstract class InputTypeSwitchMap {
    public static final int[] $SwitchMap$io$primer$android$internal$InputType;

    static {
        int[] is = new int[InputType.values().length];
        try {
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$primer$android$internal$InputType = is;
    }
}
