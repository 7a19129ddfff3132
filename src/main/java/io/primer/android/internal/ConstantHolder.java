/*
 * Interface constant defaultValue, set once from createDefaultValue, which returns 0.
 */
package io.primer.android.internal;

public interface ConstantHolder {
    int defaultValue = createDefaultValue();

    static int createDefaultValue() {
        return 0;
    }
}
