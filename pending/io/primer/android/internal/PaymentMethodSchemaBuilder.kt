package io.primer.android.internal

/**
 * Declares the keys of a payment method object: the primitive ones are added directly,
 * `displayMetadata` is declared as a nested object.
 */
object PaymentMethodSchemaBuilder : (RequestData) -> Unit {
    override fun invoke(schema: RequestData) {
        with(schema) {
            keys.add("id")
            keys.add("name")
            keys.add("implementationType")
            keys.add("type")
            // Only displayMetadata has nested keys, so it is declared through its own schema
            // builder instead of as a plain key.
            nonPrimitiveKey("displayMetadata", DisplayMetadataSchemaBuilder)
            keys.add("processorConfigId")
        }
    }
}
