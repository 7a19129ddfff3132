/*
 * Builds a new PhoneMetadataSource on each call, taking the phone metadata repository from the
 * dependency container.
 */
package io.primer.android.internal

internal class PhoneMetadataRepositoryProvider(
    private val container: ServiceModuleDependencies
) : () -> PhoneMetadataSource {

    override fun invoke(): PhoneMetadataSource {
        return PhoneMetadataSource(container.get<PhoneMetadataRepository>())
    }
}
