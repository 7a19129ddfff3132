/*
 * Item list source whose list is built once per instance by ItemListFactory from
 * CachedItemListSpec.
 */
package io.primer.android.internal;

import java.util.ArrayList;

public final class CachedItemList implements ItemListSource {
    @Override
    public final ArrayList getItems() {
        return items;
    }

    public final ArrayList items = ItemListFactory.create(CachedItemListSpec.INSTANCE);
}
