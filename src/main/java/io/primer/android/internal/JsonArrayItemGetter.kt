/*
 * Returns the array element at an index; org.json throws for out-of-range indexes.
 */
package io.primer.android.internal

import org.json.JSONArray

internal class JsonArrayItemGetter(private val array: JSONArray) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = array[index]
}
