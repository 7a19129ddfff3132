/*
 * Use case that fetches phone metadata for an input's phone number from a repository, returning
 * the repository's Result unchanged.
 */
package io.primer.android.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class PhoneMetadataSource(
    private val phoneMetadataRepository: PhoneMetadataRepository,
    override val dispatcher: CoroutineDispatcher
) : CoroutineUseCase<PhoneNumberInput, Result<PhoneMetadata>>() {
    /**
     * Convenience constructor that runs the use case on Dispatchers.IO.
     */
    constructor(
        phoneMetadataRepository: PhoneMetadataRepository
    ) : this(phoneMetadataRepository, Dispatchers.IO)

    override suspend fun fetchPhoneMetadata(params: PhoneNumberInput): Result<PhoneMetadata> {
        return phoneMetadataRepository.fetch(params.phoneNumber)
    }
}
