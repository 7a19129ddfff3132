/*
 * Holds a parsed JSONArray, which the finalizer matches to choose array deserialization.
 */
package io.primer.android.internal

import org.json.JSONArray

internal data class JSONArrayData(val json: JSONArray) : JsonData()
