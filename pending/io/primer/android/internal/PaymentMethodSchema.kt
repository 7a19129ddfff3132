/*
 * Appends the keys id, name, disabled and iconUrl, in that order, to the request data's key list.
 * Each helper call also null-checks the next field's name.
 */
package io.primer.android.internal

internal object PaymentMethodSchema : (RequestData) -> Unit {
  override fun invoke(requestData: RequestData) {
    SchemaFieldHelper.addField("id", requestData.keys, "name", "value")
    SchemaFieldHelper.addField("name", requestData.keys, "disabled", "value")
    SchemaFieldHelper.addField("disabled", requestData.keys, "iconUrl", "value")
    requestData.keys.add(PrimitiveKey("iconUrl"))
  }
}
