/*
 * Builds display metadata from a JSON object whose "button" object is decoded by a deserializer
 * read from a static field of PaymentMethodButtonData.
 */
package io.primer.android.internal

import org.json.JSONObject

internal data class PaymentMethodDisplayMetadataResponse(
    val buttonData: PaymentMethodButtonData
) : DeserializedResult {
    companion object {
        val deserializer =
            JSONObjectDeserializer { fromJson(it) }

        fun fromJson(t: JSONObject): PaymentMethodDisplayMetadataResponse {
            // The button data deserializer is read from its static field by reflection.
            val buttonDataDeserializerField =
                PaymentMethodButtonData::class.java.getDeclaredField("i")
            // Checking the field's declared type first makes a mismatch fail with a clear
            // IllegalStateException rather than a cast error.
            if (buttonDataDeserializerField.type != JSONObjectDeserializer::class.java) {
                throw IllegalStateException("Deserializer is not of the type JSONObjectDeserializer")
            }
            // get(null) works here because the field is read as static.
            val buttonDataDeserializer =
                buttonDataDeserializerField.get(null) as
                        JSONObjectDeserializer<PaymentMethodButtonData>
            // getJSONObject throws JSONException when "button" is absent or not an object.
            return PaymentMethodDisplayMetadataResponse(
                buttonDataDeserializer.deserialize(t.getJSONObject("button"))
            )
        }
    }
}
