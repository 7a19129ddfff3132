/*
 * Orders query key/value pairs by key alone in natural string order, ignoring values.
 */
package com.zensarix.business.network.interceptor

class QueryPairComparator : Comparator<Pair<String, String>> {
    override fun compare(o1: Pair<String, String>, o2: Pair<String, String>): Int {
        // Pairs with equal keys compare as 0, so a stable sort leaves them in insertion order.
        return compareValues(o1.first, o2.first)
    }
}
