/*
 * Returns the single CachedItemList shared through the static field in SharedItemLists.
 */
package io.primer.android.internal;

public abstract class SharedListProvider {
    public static CachedItemList getSharedList() {
        return SharedItemLists.cachedItemList;
    }
}
