/*
 * Implements BillingAgreementRepository over a PayPal agreement data source and a local
 * configuration data source.
 */
package io.primer.android.internal

internal class BillingAgreementRepositoryImpl(
    private val createBillingAgreementDataSource: PayPalCreateAgreementDataSource,
    private val localConfigurationDataSource: LocalConfigurationDataSource
) : BillingAgreementRepository {

}
