/*
 * Contract for turning a JSON array into a ParsedData result.
 */
package io.primer.android.internal;

import org.json.JSONArray;

public interface JsonParser {
    ParsedData parse(JSONArray jsonArray);
}
