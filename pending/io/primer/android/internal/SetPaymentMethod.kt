/*
 * Defines an action that carries payment method params, with a JSON serializer that writes a fixed
 * type string and the params encoded by the params class's own static serializer, which it finds
 * through reflection.
 */
package io.primer.android.internal

import org.json.JSONObject

internal data class SetPaymentMethod(
    val params: SetPaymentMethodParams
) : BaseAction(0) {

    companion object {

        @JvmField
        val serializer = JsonConverter<SetPaymentMethod> { action ->
            val json = JSONObject()
            json.put("type", "SELECT_PAYMENT_METHOD")
            // the params serializer is a static field looked up by its name
            val serializerField = SetPaymentMethodParams::class.java.getDeclaredField("c")
            // Fails with IllegalStateException if field c is not declared exactly as
            // JsonConverter, before the unchecked cast below.
            check(serializerField.type == JsonConverter::class.java) {
                "Serializer is not of the type JSONObjectSerializable"
            }
            @Suppress("UNCHECKED_CAST")
            val paramsSerializer = serializerField.get(null) as JsonConverter<SetPaymentMethodParams>
            json.put("params", paramsSerializer.serialize(action.params))
            json
        }
    }
}
