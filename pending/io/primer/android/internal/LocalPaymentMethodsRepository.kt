/*
 * Reads payment methods from the locally stored configuration's client session, or returns an
 * empty list when none are present.
 */
package io.primer.android.internal

internal class LocalPaymentMethodsRepository(
    private val localConfigurationDataSource: LocalConfigurationDataSource,
) : PaymentMethodsRepository {

    override fun getPaymentMethods(): List<Any?> {
        return localConfigurationDataSource.get().clientSession.paymentMethod?.paymentMethods ?: emptyList()
    }
}
