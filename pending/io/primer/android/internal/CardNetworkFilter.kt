/*
 * Orders the card networks that pass CardNetworkPredicate and appear in allowedCardNetworks using
 * IndexComparator, appends every network not in that list, and maps the combined result through
 * CardNetworkMapper.
 */
package io.primer.android.internal

internal abstract class CardNetworkFilter {
    companion object {
        fun filterCardNetworks(list: List<CardNetworkEntry>, allowedCardNetworks: List<String>): List<CardNetworkEntry> {
            // Allowed entries that fail CardNetworkPredicate end up in neither part, so they are
            // dropped from the result.
            val list2 = list.asSequence().filter(CardNetworkPredicate).filter { cardNetwork ->
                cardNetwork.network in allowedCardNetworks
            }.sortedWith(IndexComparator(allowedCardNetworks))

            // Networks that are not allowed follow the sorted ones
            return list2.plus(list.filter { cardNetwork ->
                cardNetwork.network !in allowedCardNetworks
            }).map(CardNetworkMapper(allowedCardNetworks)).toList()
        }
    }
}
