/*
 * Holds the keys read from a configuration response, an optional Netcetera API key and an optional
 * list of 3DS certificate entries (entries may be null), with equality, hashing and text form over
 * both fields and a shared deserializer for building it from JSON.
 */
package io.primer.android.internal

internal class ConfigurationKeysDataResponse(
    val netceteraApiKey: String?,
    val threeDSecureIoCertificates: List<ThreeDSecureIoCertificateDataResponse?>?
) : DataResponse {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigurationKeysDataResponse) return false

        if (threeDSecureIoCertificates != other.threeDSecureIoCertificates) return false
        if (netceteraApiKey != other.netceteraApiKey) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null list or key, so absent fields hash without
        // throwing.
        var result = threeDSecureIoCertificates.hashCode()
        result = 31 * result + netceteraApiKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConfigurationKeysDataResponse(" +
            "threeDSecureIoCertificates=$threeDSecureIoCertificates, " +
            "netceteraApiKey=$netceteraApiKey" +
            ")"
    }

    companion object {
        @JvmField
        val deserializer: JSONObjectDeserializer<ConfigurationKeysDataResponse> = DataResponseDeserializer()
    }
}
