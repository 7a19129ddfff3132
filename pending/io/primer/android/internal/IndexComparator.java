/*
 * Comparator that orders OrderedEntry objects by where each entry's key sits in the given list.
 */
package io.primer.android.internal;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class IndexComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Keys absent from the list get index -1 and sort first. With items [a, b], an entry with
        // key b sorts after one with key a.
        return ComparisonsKt.compareValues(Integer.valueOf(CollectionsKt.indexOf(items, ((OrderedEntry) obj).key)), Integer.valueOf(CollectionsKt.indexOf(items, ((OrderedEntry) obj2).key)));
    }

    public IndexComparator(List list) {
        this.items = list;
    }

    public final List items;
}
