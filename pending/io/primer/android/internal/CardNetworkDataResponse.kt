/*
 * Parses a JSON object holding "displayName" and "value" strings into a card network entry, and
 * exposes that parser as a reusable deserializer.
 */
package io.primer.android.internal

import io.primer.android.ui.CardNetwork
import org.json.JSONObject

public data class CardNetworkDataResponse(
    val displayName: String,
    val value: CardNetwork.Type?
) : DataResponse {

    public companion object {

        public val DESERIALIZER: JSONObjectDeserializer<CardNetworkDataResponse> =
            JSONObjectDeserializer(CardNetworkDataResponse::fromJson)

        public fun fromJson(json: JSONObject): CardNetworkDataResponse = CardNetworkDataResponse(
            displayName = json.getString("displayName"),
            value = CardNetwork.Type.valueOrNull(
                json.getString("value")
            )
        )
    }
}
