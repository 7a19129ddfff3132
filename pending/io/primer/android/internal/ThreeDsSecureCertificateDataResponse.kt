/*
 * Holds a card network's root certificate and encryption key, with a companion FACTORY holding one
 * shared deserializer.
 */
package io.primer.android.internal

internal data class ThreeDsSecureCertificateDataResponse(
    val cardNetwork: String,
    val rootCertificate: String,
    val encryptionKey: String
) : DeserializedResult {

    internal companion object {
        val FACTORY = ThreeDsSecureCertificateDeserializer()
    }
}
