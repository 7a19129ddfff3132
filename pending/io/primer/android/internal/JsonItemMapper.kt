/*
 * Function object that maps an array index to a JsonItem, built from that element's "c" string and
 * "m" integer.
 */
package io.primer.android.internal

import org.json.JSONArray

internal class JsonItemMapper(
    private val jsonArray: JSONArray
) : Function1<Int, JsonItem> {

    override fun invoke(index: Int): JsonItem {
        return JsonItem(
            jsonArray.getJSONObject(index).getString("c"),
            jsonArray.getJSONObject(index).getInt("m")
        )
    }
}
