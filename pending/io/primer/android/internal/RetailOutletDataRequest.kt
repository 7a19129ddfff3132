/*
 * Request that holds a payment method config id; a companion serializer converts it to JSON,
 * writing the id under the paymentMethodConfigId key.
 */
package io.primer.android.internal

import org.json.JSONObject

internal data class RetailOutletDataRequest(private val paymentMethodConfigId: String) :
    JsonConvertible {

    fun getPaymentMethodConfigId(): String = paymentMethodConfigId

    companion object {
        private val serializer = JSONObjectSerializer<RetailOutletDataRequest> { t -> toJson(t) }

        private fun toJson(t: RetailOutletDataRequest): JSONObject = JSONObject().apply {
            put("paymentMethodConfigId", t.paymentMethodConfigId)
        }
    }
}
