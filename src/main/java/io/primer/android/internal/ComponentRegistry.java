/*
 * Base for registries that share one LinkedHashMap, which keeps entries in insertion order.
 */
package io.primer.android.internal;

import java.util.LinkedHashMap;

public abstract class ComponentRegistry {
    public final LinkedHashMap map = new LinkedHashMap<>();

    public final LinkedHashMap getMap() {
        return map;
    }
}
