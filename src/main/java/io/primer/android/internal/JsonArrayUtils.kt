/*
 * Exposes a JSONArray as a lazy sequence of items read by index; an empty array gives the range
 * 0..-1, so the sequence yields nothing.
 */
package io.primer.android.internal

import org.json.JSONArray

internal abstract class JsonArrayUtils {

    companion object {

        fun toSequence(array: JSONArray): Sequence<Any> {
            return IntRange(0, array.length() - 1).asSequence().map(JsonArrayItemGetter(array))
        }
    }
}
