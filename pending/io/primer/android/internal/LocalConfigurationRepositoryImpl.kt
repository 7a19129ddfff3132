/*
 * Declares a PaymentMethodImplementationRepository backed by a local configuration data source.
 */
package io.primer.android.internal

internal class LocalConfigurationRepositoryImpl(
    private val localConfigurationDataSource: LocalConfigurationDataSource
) : PaymentMethodImplementationRepository
