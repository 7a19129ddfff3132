/*
 * Receiver function object that adds the paymentMethodConfigId and sessionId keys to a
 * RequestData, plus localeData keys nested through LocaleDataKeysBuilder.
 */
package io.primer.android.internal

internal object WhitelistedKeysBuilder : (RequestData.() -> Unit) {

    override fun invoke(builder: RequestData) {
        builder.addKey("paymentMethodConfigId")
        builder.addKey("sessionId")
        builder.addNestedKeys("localeData", LocaleDataKeysBuilder)
    }
}
