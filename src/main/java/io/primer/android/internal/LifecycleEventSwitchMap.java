/*
 * Table indexed by Lifecycle.Event ordinal: ON_DESTROY maps to 1 and every other event to 0. If
 * the constant is missing at runtime, NoSuchFieldError is caught and the entry is skipped.
 */
package io.primer.android.internal;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] is = new int[Lifecycle.Event.values().length];
        try {
            is[Lifecycle.Event.ON_DESTROY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = is;
    }
}
