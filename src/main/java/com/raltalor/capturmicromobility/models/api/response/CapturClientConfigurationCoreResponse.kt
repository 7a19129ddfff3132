package com.raltalor.capturmicromobility.models.api.response

import kotlinx.serialization.Serializable

/**
 * A data class representing the core response from a client configuration API.
 * This class is annotated with `@Serializable` to allow for easy serialization
 * and deserialization using Kotlin's serialization library.
 *
 * @property message A message providing additional information about the response.
 * @property data The configuration data returned in the response.
 */
@Serializable
data class CapturClientConfigurationCoreResponse(
    val message: String,
    val data: CapturClientConfigurationData
) {
    /**
     * Represents the configuration data for the client.
     *
     * @property verifier A token used for the verification process.
     * @property modelEtag The ETag for the model.
     * @property modelUrl The URL where the model can be accessed.
     * @property modelPrefix The prefix for the model.
     * @property modelSlug The slug of the model.
     * @property modelChecksums The checksums of the model.
     * @property locationName The name of the location associated with the configuration.
     */
    @Serializable
    data class CapturClientConfigurationData(
        val verifier: String,
        val modelEtag: String,
        val modelUrl: String,
        val modelPrefix: String,
        val modelSlug: String,
        val modelChecksums: Checksums,
        val locationName: String
    )

    /**
     * Checksums reported for the model. Both fields are non-null with no default values, so
     * kotlinx.serialization rejects a response that lacks either key, or sets either to null,
     * instead of building an object with a missing checksum.
     */
    @Serializable
    data class Checksums(
        val md5: String,
        val crc32c: String
    )
}
